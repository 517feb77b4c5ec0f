/*
 * Invoked with the definitions object, it writes one entry per template, replacing any entry
 * already under the same name, so a later template with a repeated name wins. Every list element
 * is cast to CustomTemplate, so an element of another type fails with a ClassCastException, and
 * JSON errors leave as IllegalArgumentException.
 */
package unnamed;

import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a template payload's definitions object (kind 0, the one kind built), as the messaging
 * library's define-templates request does: each template of the list under its name, with its
 * type and, when it has arguments, its vars: each argument under its name with its default value,
 * its type and its order.
 */
public final class DefinitionsBuilder implements Function1<JSONObject, Unit> {
    public final int kind;
    public final List<?> list;

    public DefinitionsBuilder(int kind, List<?> list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Unit invoke(JSONObject definitions) {
        try {
            for (Object item : list) {
                CustomTemplate template = (CustomTemplate) item;
                JSONObject definition = new JSONObject().put("type", template.type);
                // A template with no arguments gets no vars key at all, not an empty object.
                if (!template.args.isEmpty()) {
                    JSONObject vars = new JSONObject();
                    // order is the argument's index in args, kept because the keys of a JSON
                    // object have no order. Example: args [a, b] give a order 0 and b order 1.
                    for (int order = 0; order < template.args.size(); order++) {
                        CustomTemplate.Argument arg = template.args.get(order);
                        // A null defaultValue leaves that key out, since JSONObject.put with null
                        // removes the key; an argument name repeated in one template replaces the
                        // earlier entry, keeping the later order.
                        vars.put(arg.name, new JSONObject().put("defaultValue", arg.defaultValue).put("type", arg.type).put("order", order));
                    }
                    definition.put("vars", vars);
                }
                definitions.put(template.name, definition);
            }
        } catch (JSONException e) {
            // JSONException is checked and invoke cannot declare it, so it is wrapped in an
            // unchecked exception that keeps it as the cause.
            throw new IllegalArgumentException(e);
        }
        return Unit.INSTANCE;
    }
}
