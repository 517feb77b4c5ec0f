/*
 * Forwards to ResultKt.throwOnFailure, which in turn hands the value to the Kotlin standard
 * library's throwOnFailure.
 */
package unnamed

/** Checks of the result that a suspended block is resumed with. */
object ResultChecks {
    /** Throws the failure that the result holds; a success value passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        ResultKt.throwOnFailure(result)
    }
}
