package unnamed;

/**
 * Marks a collection written for a read-only collection type; it adds no members.
 */
public interface CollectionMarker {
}
