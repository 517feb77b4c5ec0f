package unnamed;

/**
 * Shared values of the argument and state checks.
 */
public final class Preconditions {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** The argument check under the name that some callers give it. */
    public static void check(boolean expression) {
        checkArgument(expression);
    }
}
