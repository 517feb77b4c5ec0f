/*
 * Delegates to the Kotlin standard library's throwOnFailure, which throws when the value is that
 * library's Result failure.
 */
package unnamed;

/**
 * Checks of the result that a suspended call is resumed with.
 */
public final class ResultKt {
    private ResultKt() {}

    /** Throws the failure that the result holds; a success value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
