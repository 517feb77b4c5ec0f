/*
 * The caller's continuation is both where the context comes from and what receives the block's
 * result, so a block started with a null completion runs on an empty context and reports to
 * nobody.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A compiled suspend block: each start makes a fresh copy bound to the caller's continuation
 * (create), whose invokeSuspend runs the block's steps; a resume runs the next step and, once the
 * block has its value or failed, resumes the caller with it.
 */
abstract class SuspendLambdaBase(
    @JvmField val arity: Int,
    @JvmField val completion: CoroutineContinuation?
) : CoroutineContinuation {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** The copy for one start, bound to completion. */
    abstract fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation

    /**
     * Runs the block's next step with what the last suspended call gave (a failure as the
     * library's failure value); returns the block's value or SuspendSignal.COROUTINE_SUSPENDED.
     */
    protected abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        // A failed result is turned into the library's failure value, so invokeSuspend gets
        // failures and values through one argument.
        val given = if (failure != null) ResultUtils.createFailure(failure) else result.getOrNull()
        val outcome = try {
            invokeSuspend(given)
        } catch (e: Throwable) {
            // A throw from the block ends it: the caller is resumed with that failure.
            completion?.resumeWith(Result.failure(e))
            return
        }
        // Suspended means a later resume will call this again, so the caller is not resumed yet.
        if (outcome === SuspendSignal.COROUTINE_SUSPENDED) {
            return
        }
        completion?.resumeWith(Result.success(outcome))
    }
}
