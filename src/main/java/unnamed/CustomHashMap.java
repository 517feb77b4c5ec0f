package unnamed;

import java.util.HashMap;

/** The hash map that state records hold as their value. */
public class CustomHashMap<K, V> extends HashMap<K, V> {
}
