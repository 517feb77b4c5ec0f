package com.velsavio.baconandroidsdk.internal.thread

import android.app.Activity
import com.velsavio.baconandroidsdk.internal.log.LogMessage
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.oneringandroid.utils.Utils

internal object ActivityGuard {
    /**
     * Executes consent-related logic only when the activity-level state is valid.
     *
     * If validation succeeds, [onStateValid] is invoked.
     *
     * If validation fails, logs a message and invokes [onStateInvalid]
     * with a [Failure] describing the invalid-state error.
     *
     * Intended to guard consent UI operations against invalid or destroyed activity states.
     *
     */
    fun runIfActivityValid(activity: Activity, onStateInvalid: (Failure) -> Unit, onStateValid: () -> Unit) {
        // Exactly one callback runs, synchronously on the caller's thread. The failure is always
        // reported as CONSENT_UI_INVALID_STATE.
        if (!Utils.isActivityValidForUIOperations(activity)) {
            SdkLogger.warn(LogMessage.ACTIVITY_HANDLER_INVALID_ACTIVITY)
            onStateInvalid(Failure(Failure.FailureType.CONSENT_UI_INVALID_STATE))
            return
        } else {
            onStateValid()
        }
    }

}
