package unnamed;

/** The failure of a branch that no case matched. */
public final class ThrowingHelper {
    private ThrowingHelper() {
    }

    public static void throwError() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
