// Stands in for the image loading library's memory cache interface: only its key, the cache key
// string with its extras, as the code builds it.
package coil.memory;

import java.util.Map;

public interface MemoryCache {
    /**
     * Compares by identity, unlike Coil's data-class key.
     */
    final class Key {
        public final String key;
        public final Map<String, String> extras;

        public Key(String key, Map<String, String> extras) {
            this.key = key;
            this.extras = extras;
        }
    }
}
