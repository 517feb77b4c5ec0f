package unnamed;

/**
 * Marks a collection type that gives no way to change it.
 */
public interface ReadOnlyMarker {
}
