package unnamed;

/**
 * An item that a value source hands out by position.
 */
public interface PlaceableItem {
}
