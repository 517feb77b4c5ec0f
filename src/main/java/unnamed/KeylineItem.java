package unnamed;

/**
 * One keyline of a carousel: a place along its axis where an item takes a given size.
 */
public final class KeylineItem {
}
