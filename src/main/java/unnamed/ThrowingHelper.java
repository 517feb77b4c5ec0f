package unnamed;

/** The failure of a branch that no case matched. */
public final class ThrowingHelper {
    private ThrowingHelper() {
    }

    public static void throwError() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** The failure of an argument that the caller does not accept. */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
