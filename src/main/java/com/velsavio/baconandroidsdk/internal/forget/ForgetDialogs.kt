/*
 * Shows a one-button alert describing a user's deletion status. checkForgetStatus passes the
 * activity, a dialog-building block and onFailure to ThreadHandler, and the dialog reports its
 * closing through onClosed. Title and message both depend only on whether the state is Deleted,
 * and every other state is described as a scheduled deletion.
 */
package com.velsavio.baconandroidsdk.internal.forget

import android.app.Activity
import android.app.AlertDialog
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetState
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

object ForgetDialogs {
    fun checkForgetStatus(
        activity: Activity,
        status: ForgetUserStatus,
        onClosed: () -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        ThreadHandler.scheduleToMainThreadWithValidActivity(
            activity,
            {
                buildAndShowDialog(activity, status, onClosed)
            },
            onFailure,
        )
    }

    private fun buildAndShowDialog(
        activity: Activity,
        status: ForgetUserStatus,
        onClosed: () -> Unit,
    ) {
        val title = buildTitle(status)
        val message = buildMessage(status)
        // onClosed runs when the dialog is cancelled, such as by a back press, and
        // ForgetDialogConfirmListener receives the same callback for the OK button.
        AlertDialog
            .Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", ForgetDialogConfirmListener(onClosed))
            .setOnCancelListener { onClosed() }
            .show()
    }

    private fun buildTitle(status: ForgetUserStatus): String =
        if (status.state == ForgetState.Deleted) {
            "Account deleted"
        } else {
            "Account scheduled for deletion"
        }

    private fun buildMessage(status: ForgetUserStatus): String {
        val reason = buildReason(status)
        // The deadline is inserted as raw epoch seconds, so a value of 1700000000 reads "Deadline:
        // 1700000000." with no date formatting.
        val deadline = status.deadlineEpochSeconds
        return if (status.state == ForgetState.Deleted) {
            "This account has already been deleted."
        } else {
            "This account is scheduled for $reason deletion. Deadline: $deadline."
        }
    }

    private fun buildReason(status: ForgetUserStatus): String =
        when (status.deletionType) {
            DeletionRequestType.UserRequested -> "user-requested"
            DeletionRequestType.UnderAge -> "under-age"
            DeletionRequestType.Manual -> "manual"
            // A missing deletion type is described the same way as a user request.
            null -> "user-requested"
        }
}
