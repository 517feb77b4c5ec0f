package com.velsavio.baconandroidsdk.internal.api

import com.velsavio.baconandroidsdk.internal.log.LogMessage
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import unnamed.FailureHolder

/**
 * Per-api(setup, show, ...) availability gate for SDK operations.
 *
 * Each [ApiOperation] tracks whether its setup has completed and whether it is executing.
 * Concurrent calls on the same ApiOperation are dropped unless the operation allows them.
 *
 * In case of a non-null [ApiOperation.getPrerequisite] that has not been set up,
 * `runApi` does not run the API and reports the
 * [Failure](com.velsavio.baconandroidsdk.model.Failure) to the failure callback.
 * In case of a null [ApiOperation.getPrerequisite]: no setup required, so the API can start execution directly.
 */
object ApiCoordinator {
    private val lock = Any()

    /**
     * Checks whether the prerequisite setup operation of [apiType], if any, has been set up.
     *
     * A `null` return means "no prerequisite failure" — i.e. either the operation has no
     * prerequisite, or its prerequisite has already been set up.
     *
     * @param apiType the operation about to be executed.
     * @return a [Failure] to route through `onStateTransitionFailure`, or null to proceed.
     */
    private fun validateSetup(apiType: ApiOperation): Failure? {
        val setupOp: ApiOperation? = apiType.getPrerequisite()

        // A not-yet-set-up setupOp → API invoked before its setup was called.
        if (setupOp != null && !setupOp.isSetupDone()) {
            SdkLogger.warn(LogMessage.STATE_MACHINE_INVALID_CALL_BEFORE_SETUP)

            // Any prerequisite missing from this mapping falls back to the consent failure type.
            val prereqFailureType = when (setupOp) {
                ApiOperation.CONSENT_SETUP -> Failure.FailureType.CONSENT_NOT_INITIALIZED
                ApiOperation.AGE_ASSESSMENT_SETUP -> Failure.FailureType.AGE_ASSESSMENT_NOT_INITIALIZED
                ApiOperation.FEATURE_RESTRICTIONS_SETUP -> Failure.FailureType.FEATURE_RESTRICTIONS_NOT_INITIALIZED
                ApiOperation.USER_DELETION_SETUP -> Failure.FailureType.USER_DELETION_NOT_INITIALIZED
                else -> Failure.FailureType.CONSENT_NOT_INITIALIZED
            }

            val failure = Failure(prereqFailureType)
            // The error is logged only when the setup is not already running, since a setup in
            // progress may still finish shortly.
            if (!setupOp.isExecuting()) {
                SdkLogger.errorWithTag(
                    this,
                    "❌ Setup API \"$setupOp\" not called before invoking $apiType API. No listener is " +
                            "configured for failure callback. Failure code: ${failure.code}, " +
                            "message: ${failure.message}"
                )
            }

            // A failure is returned even after logging, so runApi still routes it to the caller's
            // failure callback.
            return failure
        }

        return null
    }

    /**
     * Invokes [callback] with the [Failure] inside [holder] if not null.
     * Used by [runApi] to forward state-transition failures to the public listener.
     *
     * @param callback The listener callback to invoke.
     * @param holder The holder wrapping the failure.
     */
    private fun invokeFailureCallback(callback: (Failure) -> Unit, holder: FailureHolder) {
        holder.failure?.let { failure ->
            callback.invoke(failure)
        }
    }

    /**
     * Clears the setup-done and executing flags of every [ApiOperation].
     *
     */
    fun resetAll() {
        // Both flags are cleared under the same lock runApi uses, so no call sees a partly reset
        // set of operations.
        synchronized(lock) {
            ApiOperation.entries.forEach {
                it.setSetupDone(false)
                it.setExecuting(false)
            }
        }
    }

    /**
     * Executes [block] if the setup prerequisite of [operation] has been met and either the
     * operation allows concurrent calls or it is not already executing.
     *
     * If the prerequisite is not met, [onFailure] is invoked on the main thread
     * with the failure. A concurrent call is dropped (only logged) without invoking the callback.
     *
     * @param operation the operation about to be executed.
     * @param block the API implementation to run when the prerequisite is met.
     * @param onFailure callback invoked on the main thread when the prerequisite is not met.
     */
    fun runApi(operation: ApiOperation, block: () -> Unit, onFailure: (Failure) -> Unit) {
        val failureHolder = FailureHolder()
        // Validation and the executing flag are checked and set under one lock, so two callers
        // cannot both see the operation idle and both start it.
        val shouldExecute = synchronized(lock) {
            failureHolder.failure = validateSetup(operation)
            if (failureHolder.failure == null) {
                // An operation that allows concurrent calls still gets its executing flag set, but
                // that flag never blocks it from starting again.
                if (operation.allowsConcurrentCalls() || !operation.isExecuting()) {
                    operation.setExecuting(true)
                    true
                } else {
                    // Dropping concurrent API call
                    SdkLogger.debugWithTag(this, "🗑️ Dropping concurrent API call on $operation.")
                    false
                }
            } else {
                false
            }
        }

        // Checked outside the lock
        if (failureHolder.failure != null) {
            // Pass to onFailure the selected Failure
            ThreadHandler.runOnMainThread { invokeFailureCallback(onFailure, failureHolder) }
            return
        }

        // shouldExecute is false either for a dropped concurrent call or for a failure already
        // returned above, so a dropped call ends silently.
        if (shouldExecute) {
            // Run passed operation on IO
            ThreadHandler.wrapOnIOThread(block)
        }
    }

    /**
     * Records whether [operation] completed its setup and releases its executing flag.
     *
     * @param operation the operation that's finishing.
     * @param success `true` for a successful transition, `false` for a failed one.
     */
    fun finishApi(operation: ApiOperation, success: Boolean) {
        synchronized(lock) {
            // A failed finish clears setup-done, so later calls that depend on this operation fail
            // until its setup succeeds again.
            operation.setSetupDone(success)
            operation.setExecuting(false)
        }
    }
}
