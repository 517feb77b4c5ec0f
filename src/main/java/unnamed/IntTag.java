/*
 * Wraps one immutable int, with shared instances for 0 and 1; every other value gets a new object.
 */
package unnamed;

public final class IntTag {

    public static final IntTag ZERO = new IntTag(0);
    public static final IntTag ONE = new IntTag(1);

    public final int value;

    public IntTag(final int value) {
        this.value = value;
    }
}
