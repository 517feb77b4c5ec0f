/*
 * Declares the callbacks that report account deletion status and actions to Unity. Status is
 * flattened into a state code, a deadline in epoch seconds, a deletion type with a separate
 * hasDeletionType flag, and two strings. The flag travels with the type because an Int parameter
 * here cannot be null.
 */
package com.velsavio.bacon.unity

interface UnityUserDeletionCallback {

    fun onFetchForgetStatusScheduled(
        state: Int,
        deadlineEpochSeconds: Long,
        deletionType: Int,
        hasDeletionType: Boolean,
        ageRange: String,
        platform: String
    )

    /**
     * Takes no parameters, unlike the scheduled variant, so it carries no deletion status.
     */
    fun onFetchForgetStatusNotScheduled()

    fun onFetchForgetStatusFailure(
        errorCode: Int,
        errorMsg: String
    )

    fun onForgetUserResultSuccess(result: Int)

    fun onForgetUserResultFailure(
        errorCode: Int,
        errorMsg: String
    )

    fun onCancelForgetUserResultSuccess()

    fun onCancelForgetUserResultFailure(
        errorCode: Int,
        errorMsg: String
    )

    /**
     * Unlike the other status callbacks, this one adds a hasStatus flag after the status fields.
     */
    fun onShowAccountDeletionFormIfRequiredSuccess(
        state: Int,
        deadlineEpochSeconds: Long,
        deletionType: Int,
        hasDeletionType: Boolean,
        ageRange: String,
        platform: String,
        hasStatus: Boolean
    )

    fun onShowAccountDeletionFormIfRequiredFailure(
        errorCode: Int,
        errorMsg: String
    )

    fun onShowAccountDeletionFormIfRequiredExternally(
        state: Int,
        deadlineEpochSeconds: Long,
        deletionType: Int,
        hasDeletionType: Boolean,
        ageRange: String,
        platform: String
    )
}
