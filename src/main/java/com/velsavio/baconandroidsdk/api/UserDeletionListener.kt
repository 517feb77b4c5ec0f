/*
 * Callbacks the game implements, in success and failure pairs for fetching the deletion status,
 * requesting deletion, cancelling it and showing the deletion form. The status fetch has two
 * successes: scheduled, with a ForgetUserStatus, and not scheduled, without one. The form's
 * success may carry a null status, while its external call always carries one.
 */
package com.velsavio.baconandroidsdk.api

import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

/**
 * The game's listener for user deletion: the deletion status, deletion and cancel requests, and
 * the account deletion form.
 */
interface UserDeletionListener {
    fun onFetchForgetStatusScheduled(userDeletionState: ForgetUserStatus)

    fun onFetchForgetStatusNotScheduled()

    fun onFetchForgetStatusFailure(failure: Failure)

    fun onForgetUserResultSuccess(forgetUserResult: ForgetUserResult)

    fun onForgetUserResultFailure(failure: Failure)

    fun onCancelForgetUserResultSuccess()

    fun onCancelForgetUserResultFailure(failure: Failure)

    fun onShowAccountDeletionFormIfRequiredSuccess(userDeletionState: ForgetUserStatus?)

    fun onShowAccountDeletionFormIfRequiredFailure(failure: Failure)

    fun onShowAccountDeletionFormIfRequiredExternally(userDeletionState: ForgetUserStatus)
}
