/*
 * Static checks that throw on failure. checkArgument and its alias check throw a bare
 * IllegalArgumentException, checkState passes the test to Assertions, and checkIndex passes it to
 * the list companion.
 */
package unnamed;

/**
 * Shared values of the argument and state checks.
 */
public final class Preconditions {
    /**
     * A shared zero-length array, so callers do not have to allocate one each time.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    private Preconditions() {
    }

    /** Throws for a when over a closed set of kinds that none of its branches matched. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** The index, when it lies in 0 until size; else an IndexOutOfBoundsException. */
    public static int checkIndex(int index, int size) {
        // For example, index 3 with size 3 throws, while index 2 with size 3 returns 2.
        ReadOnlyListCompanion.checkElementIndex(index, size);
        return index;
    }

    /** The argument check under the name that some callers give it. */
    public static void check(boolean expression) {
        checkArgument(expression);
    }
}
