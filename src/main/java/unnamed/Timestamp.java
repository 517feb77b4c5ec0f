/*
 * Splits a long into its quotient and remainder by 10; for example 1234 gives 123 and 4, and -17
 * gives -1 and -7.
 */
package unnamed;

public final class Timestamp {
    public final long quotient;
    public final long remainder;

    public static final Timestamp INFINITE;

    static {
        INFINITE = new Timestamp(4611686018427387903L, true);
    }

    public Timestamp(long value, boolean flag) {
        quotient = value / 10;
        remainder = value % 10;
    }
}
