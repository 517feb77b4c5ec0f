package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

/**
 * Builds a template payload's definitions when they are asked for: kind 0, the one kind built,
 * gives the list's items as a JSON array, in order.
 */
public final class DefinitionsBuilder implements Function0<Object> {
    public final int kind;
    public final List<?> list;

    public DefinitionsBuilder(int kind, List<?> list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke() {
        return new JSONArray(list);
    }
}
