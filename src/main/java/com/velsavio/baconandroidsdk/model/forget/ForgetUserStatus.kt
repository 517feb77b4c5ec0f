package com.velsavio.baconandroidsdk.model.forget

/**
 * Represents the current forgetting state.
 *
 * The [state] field indicates whether a deletion is, or was, in progress.
 * The [deadlineEpochSeconds] field is the deadline of the deletion request, in epoch seconds.
 */
data class ForgetUserStatus(
    val state: ForgetState,
    val deadlineEpochSeconds: Long,
    val deletionType: DeletionRequestType? = null,
    val ageRange: String? = null,
    val platform: String? = null
)
