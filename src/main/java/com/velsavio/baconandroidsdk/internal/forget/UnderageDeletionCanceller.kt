/*
 * Runs two automatic flows around a pending account deletion, each doing nothing unless enabled is
 * true and AgeGatingPolicy accepts the age data. The cancel flow fetches the deletion status and
 * cancels only a pending UnderAge deletion. The request flow fetches it and sends an UnderAge
 * deletion request unless an UnderAge one is already scheduled, also sending it when none is
 * scheduled or the check fails. Outcomes are logged through SdkLogger, and the public handlers log
 * before passing success or failure on to the UserDeletionListener.
 */
package com.velsavio.baconandroidsdk.internal.forget

import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.age.policy.PolicyResultMapper
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult

internal object UnderageDeletionCanceller {
    /** A loaded pending status, handed to the cancel step. */
    @JvmStatic
    fun onPendingStatusLoaded(baconService: ForgetUserController, listener: UserDeletionListener, status: ForgetUserResponse) =
        cancelUnderageIfPending(baconService, listener, status)

    /**
     * Proceeds only when the policy places the user at or above the regional threshold, such as a
     * US user with a lower bound of 13. When no deletion is scheduled, this flow only logs and the
     * listener hears nothing.
     */
    fun cancelUnderageDeletion(
        enabled: Boolean,
        data: AgeGatingData,
        baconService: ForgetUserController,
        listener: UserDeletionListener,
    ) {
        if (!enabled) {
            return
        }
        if (!AgeGatingPolicy.requiresDeletionPrompt(data)) {
            return
        }
        // Callbacks: a deletion is scheduled, no deletion is scheduled, status check failed.
        baconService.fetchDeletionStatus(
            { status ->
                cancelUnderageIfPending(baconService, listener, status)
            },
            { logCancelSkipped() },
            PolicyResultMapper(24) as (Failure) -> Unit,
        )
    }

    fun requestUnderageDeletion(
        enabled: Boolean,
        data: AgeGatingData,
        baconService: ForgetUserController,
        listener: UserDeletionListener,
    ) {
        if (!enabled) {
            return
        }
        if (!AgeGatingPolicy.hasRequestRange(data)) {
            return
        }
        // The elvis return keeps decision non-null. For example, a Brazil user with status
        // SUPERVISED gives Under18, and a US user with an upper bound of 12 gives Under13.
        val decision = AgeGatingPolicy.resolveRequestRange(data) ?: return
        // Callbacks: a deletion is scheduled, no deletion is scheduled, status check failed.
        baconService.fetchDeletionStatus(
            ForgetUserResponseHandler(decision, baconService, listener, 0),
            { sendUnderageDeletionRequest(decision, baconService, listener) },
            ForgetUserResponseHandler(decision, baconService, listener, 1),
        )
    }

    private fun cancelUnderageIfPending(
        baconService: ForgetUserController,
        listener: UserDeletionListener,
        status: ForgetUserResponse,
    ) {
        // Any other type, including null or a user-requested deletion, is left in place and the
        // listener is not called.
        if (status.deletionType != DeletionRequestType.UnderAge) {
            SdkLogger.logInfo(
                this,
                "Skipping auto underage deletion cancel because pending deletion is not underage.",
            )
            return
        }
        baconService.cancelForgetRequest(
            { handleCancelSuccess(listener) },
            ForgetUserResultHandler(listener, 0),
        )
    }

    private fun logCancelSkipped() {
        SdkLogger.logInfo(
            this,
            "Skipping auto underage deletion cancel because no deletion is scheduled.",
        )
    }

    private fun handleCancelSuccess(listener: UserDeletionListener) {
        SdkLogger.logInfo(
            this,
            "Auto underage deletion canceled after age gating identified the user above the deletion threshold.",
        )
        listener.onCancelForgetUserResultSuccess()
    }

    /**
     * Logs the failure code and message, then forwards the failure unchanged to the listener.
     */
    fun handleCancelFailure(
        listener: UserDeletionListener,
        failure: Failure,
    ) {
        SdkLogger.logWarning(
            this,
            "Auto underage deletion cancel failed: ${failure.code} ${failure.message}",
        )
        listener.onCancelForgetUserResultFailure(failure)
    }

    fun requestUnderageIfPending(
        decision: DeletionAgeRange,
        baconService: ForgetUserController,
        listener: UserDeletionListener,
        status: ForgetUserResponse,
    ) {
        // Only an existing UnderAge deletion stops the request, so a scheduled user-requested or
        // manual deletion still gets an UnderAge request sent.
        if (status.deletionType == DeletionRequestType.UnderAge) {
            SdkLogger.logInfo(
                this,
                "Skipping auto underage deletion request because underage deletion is already scheduled.",
            )
            return
        }
        sendUnderageDeletionRequest(decision, baconService, listener)
    }

    fun retryAfterStatusFailure(
        decision: DeletionAgeRange,
        baconService: ForgetUserController,
        listener: UserDeletionListener,
        failure: Failure,
    ) {
        // A failed status check does not block the request: it is logged as a warning and the
        // request goes out anyway.
        logStatusCheckFailure(failure)
        sendUnderageDeletionRequest(decision, baconService, listener)
    }

    /** The deletion status check's failure, for its callback class. */
    @JvmStatic
    fun handleFailure(failure: Failure): Any = logStatusCheckFailure(failure)

    /**
     * Only logs and never notifies the listener, so handleFailure returns Unit as its Any result.
     */
    private fun logStatusCheckFailure(failure: Failure) {
        SdkLogger.logWarning(
            this,
            "Auto underage deletion status check failed: ${failure.code} ${failure.message}",
        )
    }

    fun handleResult(
        listener: UserDeletionListener,
        result: ForgetUserResult,
    ) {
        // The result is logged in its string form before the listener receives it.
        SdkLogger.logInfo(this, "Auto underage deletion result: $result")
        listener.onForgetUserResultSuccess(result)
    }

    fun handleDeletionFailure(
        listener: UserDeletionListener,
        failure: Failure,
    ) {
        SdkLogger.logWarning(
            this,
            "Auto underage deletion failed: ${failure.code} ${failure.message}",
        )
        listener.onForgetUserResultFailure(failure)
    }

    private fun sendUnderageDeletionRequest(
        decision: DeletionAgeRange,
        baconService: ForgetUserController,
        listener: UserDeletionListener,
    ) {
        // Every request from this object uses the UnderAge type with the range resolved by
        // AgeGatingPolicy.
        baconService.requestForget(
            DeletionRequestType.UnderAge,
            decision,
            ForgetUserResultHandler(listener, 1),
            ForgetUserResultHandler(listener, 2),
        )
    }
}
