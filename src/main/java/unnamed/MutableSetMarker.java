package unnamed;

/**
 * Marks a set written for a mutable set type; it adds no members.
 */
public interface MutableSetMarker {
}
