/*
 * Exposes one current value through get() and a PlaceableItem looked up by a long position.
 */
package unnamed;

public interface ValueSource {
    Object get();

    PlaceableItem getAt(long position);
}
