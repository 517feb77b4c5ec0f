/*
 * Immutable pair of two components fixed at construction; neither is checked for null.
 */
package unnamed;

public final class ValuePair {
    public final FirstComponent first;
    public final SecondComponent second;

    public ValuePair(final FirstComponent first, final SecondComponent second) {
        this.first = first;
        this.second = second;
    }
}
