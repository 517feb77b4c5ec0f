/*
 * A hand-made result type: value holds an assessment or an AgeResultFailure, and every accessor
 * tells them apart by a type check on value.
 */
package unnamed

import com.velsavio.baconandroidsdk.model.age.AgeAssessment

/**
 * The outcome of an age request: an [AgeAssessment], or an [AgeResultFailure] holding the
 * exception. Suspending calls also hand on their boxed result value (a success value or a
 * failure) in it after a suspension.
 */
class AgeResult(@JvmField val value: Any?) {
    /**
     * Anything that is not an AgeResultFailure counts as success, null included.
     */
    val isSuccess: Boolean get() = value !is AgeResultFailure

    /**
     * Also null for a success whose value is not an AgeAssessment.
     */
    fun getOrNull(): AgeAssessment? = value as? AgeAssessment

    fun exceptionOrNull(): Throwable? = (value as? AgeResultFailure)?.exception

    inline fun <R> fold(onSuccess: (AgeAssessment) -> R, onFailure: (Throwable) -> R): R {
        val failure = exceptionOrNull()
        return if (failure != null) onFailure(failure) else onSuccess(value as AgeAssessment)
    }

    /**
     * A failure prints through AgeResultFailure.toString, giving Failure(exception).
     */
    override fun toString(): String = if (isSuccess) "Success($value)" else value.toString()

    companion object {
        /** The result value, whether it came back boxed (after a suspension) or directly. */
        @JvmStatic
        fun unbox(result: Any?): Any? = if (result is AgeResult) result.value else result

        fun success(assessment: AgeAssessment): AgeResult = AgeResult(assessment)

        // Wrapping the exception keeps it apart from a success value, even one that is itself a
        // Throwable.
        fun failure(exception: Throwable): AgeResult = AgeResult(AgeResultFailure(exception))
    }
}

/** The failed side of an [AgeResult]. */
class AgeResultFailure(@JvmField val exception: Throwable) {
    override fun toString(): String = "Failure($exception)"
}
