package unnamed;

/**
 * The boxed result of a suspending call that yields a result value (a success value or a
 * failure), as its continuation hands it on after a suspension.
 */
public final class AgeResult {
    public final Object value;

    public AgeResult(Object value) {
        this.value = value;
    }

    /** The result value, whether it came back boxed (after a suspension) or directly. */
    public static Object unbox(Object result) {
        return result instanceof AgeResult ? ((AgeResult) result).value : result;
    }
}
