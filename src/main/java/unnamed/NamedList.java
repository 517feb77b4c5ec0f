package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a name together with a list of items.
 */
public final class NamedList {
    public static final int DEFAULT_INDEX;

    /**
     * The name of the entry.
     */
    public final String name;

    /**
     * The items of the entry.
     */
    public final List items;

    static {
        DEFAULT_INDEX = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through items.
     */
    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
