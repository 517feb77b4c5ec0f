/*
 * Map type that also offers a Map-returning view and a single-key lookup method.
 */
package unnamed;

import java.util.Map;

public interface CustomMap extends Map, MutableMapCompat {
    Map asMutableMap();

    Object getUnchecked(Object key);
}
