/*
 * Wraps a count of seconds with value equality, so two values holding the same count are equal and
 * hash alike.
 */
package unnamed;

/**
 * One value of a countdown or progress: the seconds it stands at. Made from an int, the int is read
 * as unsigned.
 */
public final class ProgressValue {
    public final long value;

    public ProgressValue(long value) {
        this.value = value;
    }

    public ProgressValue(int value) {
        // Masking keeps the low 32 bits as an unsigned count: an int of -1 gives 4294967295, not
        // -1.
        this.value = value & 0xffffffffL;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProgressValue && ((ProgressValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
