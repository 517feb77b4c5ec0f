package unnamed;

/**
 * Marks a map that can be changed in place.
 */
public interface MutableMapCompat {
}
