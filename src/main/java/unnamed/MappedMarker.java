package unnamed;

/**
 * Marks a collection type that maps to a Kotlin read-only collection; it has no members.
 */
public interface MappedMarker {
}
