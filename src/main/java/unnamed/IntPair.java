/*
 * Immutable pair of ints; without equals or hashCode overrides, two pairs compare by identity.
 */
package unnamed;

public final class IntPair {

    public final int first;

    public final int second;

    public IntPair(int component1, int component2) {
        this.first = component1;
        this.second = component2;
    }
}
