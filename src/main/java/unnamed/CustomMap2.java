package unnamed;

import java.util.Map;

/**
 * A map whose size, keys, values and entries come from overridable hooks.
 */
public interface CustomMap2<K, V> extends Map<K, V> {
}
