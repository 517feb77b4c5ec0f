package com.velsavio.baconandroidsdk.internal.data.model

import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cached deletion-request status for one user.
 *
 * [deadlineEpochSeconds] is the deletion deadline, expressed as seconds since
 * the Unix epoch.
 */
@Serializable
internal data class RequestedDeletionCacheEntry(
    @SerialName("deadline")
    val deadlineEpochSeconds: Long,
    @SerialName("type")
    val deletionType: DeletionRequestType,
    val state: ForgetState,
)
