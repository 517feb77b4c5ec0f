/*
 * Holds one value, fixed at construction, for the waiting matches to compare against.
 */
package unnamed;

/**
 * The value that the waiting matches are tested against.
 */
public final class Diffs {
    public final Object value;

    public Diffs(Object value) {
        this.value = value;
    }
}
