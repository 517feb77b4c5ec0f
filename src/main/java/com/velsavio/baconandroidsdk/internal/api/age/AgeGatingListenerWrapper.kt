/*
 * Adapts an optional AgeGatingListener so each result callback first tells ApiCoordinator that its
 * operation has ended, then hands a task object to ThreadHandler.dispatchOnMainThread. The task
 * object carries this wrapper and the payload. The companion's notify methods only forward to the
 * delegate behind a null check. A null delegate still lets every operation be finished with
 * ApiCoordinator, and only the user-facing notification is lost. The external-gating callback
 * bypasses ApiCoordinator and just forwards through the dispatcher.
 */
package com.velsavio.baconandroidsdk.internal.api.age

import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator
import com.velsavio.baconandroidsdk.internal.api.ApiOperation
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeGatingData

internal class AgeGatingListenerWrapper(
    private val delegate: AgeGatingListener?
) : AgeGatingListener {

    override fun onSetUserAgeAnswerFailure(failure: Failure) {
        cleanupAndThen(ApiOperation.AGE_SET_USER_ANSWER, finishSuccessfully = false, AgeGatingFailureTask(this, failure, 0))
    }

    override fun onAgeGatingDataAvailable(data: AgeGatingData) {
        cleanupAndThen(ApiOperation.AGE_ASSESSMENT, finishSuccessfully = true, AgeGatingDataTask(this, data, 0))
    }

    override fun onAgeAssessmentFailed(failure: Failure) {
        cleanupAndThen(ApiOperation.AGE_ASSESSMENT, finishSuccessfully = false, AgeGatingFailureTask(this, failure, 1))
    }

    override fun onAgeAssessmentRecoverableFailure(failure: Failure) {
        // A recoverable failure still ends the assessment with success = true, so of the
        // assessment outcomes only onAgeAssessmentFailed is reported to ApiCoordinator as
        // unsuccessful.
        cleanupAndThen(ApiOperation.AGE_ASSESSMENT, finishSuccessfully = true, AgeGatingFailureTask(this, failure, 2))
    }

    override fun onUserMustBeBlockedDueToAge(data: AgeGatingData) {
        cleanupAndThen(ApiOperation.AGE_ASSESSMENT, finishSuccessfully = true, AgeGatingDataTask(this, data, 1))
    }

    /**
     * This callback is tied to no ApiOperation, so no finishApi call is made here.
     */
    override fun onAgeGatingExternally() {
        ThreadHandler.dispatchOnMainThread { delegate?.onAgeGatingExternally() }
    }

    /**
     * Order matters here. The operation is finished synchronously on the caller's thread before
     * the listener work is queued, so the coordinator's state is updated even when the delegate is
     * null or the dispatched block never runs.
     */
    private fun cleanupAndThen(
        operation: ApiOperation,
        finishSuccessfully: Boolean,
        block: () -> Unit
    ) {
        ApiCoordinator.finishApi(operation = operation, success = finishSuccessfully)
        ThreadHandler.dispatchOnMainThread(block)
    }

    companion object {
        // The callbacks' main-thread step.
        @JvmStatic
        fun notifySetUserAgeAnswerFailure(wrapper: AgeGatingListenerWrapper, failure: Failure) {
            wrapper.delegate?.onSetUserAgeAnswerFailure(failure)
        }

        @JvmStatic
        fun notifyAgeGatingDataAvailable(wrapper: AgeGatingListenerWrapper, data: AgeGatingData) {
            wrapper.delegate?.onAgeGatingDataAvailable(data)
        }

        @JvmStatic
        fun notifyAgeAssessmentFailed(wrapper: AgeGatingListenerWrapper, failure: Failure) {
            wrapper.delegate?.onAgeAssessmentFailed(failure)
        }

        @JvmStatic
        fun notifyAgeAssessmentRecoverableFailure(wrapper: AgeGatingListenerWrapper, failure: Failure) {
            wrapper.delegate?.onAgeAssessmentRecoverableFailure(failure)
        }

        @JvmStatic
        fun notifyUserMustBeBlockedDueToAge(wrapper: AgeGatingListenerWrapper, data: AgeGatingData) {
            wrapper.delegate?.onUserMustBeBlockedDueToAge(data)
        }
    }
}
