package com.velsavio.baconandroidsdk.internal.model.response

import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.ForgetState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A scheduled deletion as the deletion API reports it (under the "di" key): its state, type,
 * when it was asked for and when it runs (epoch seconds), the age range and the platform.
 */
@Serializable
internal data class ForgetUserResponse(
    @SerialName("state")
    val state: ForgetState,
    @SerialName("deletion_type")
    val deletionType: DeletionRequestType? = null,
    @SerialName("requested_at")
    val requestedAt: Long = 0,
    @SerialName("scheduled_for")
    val scheduledFor: Long = 0,
    @SerialName("age_range")
    val deletionAgeRange: ScheduledAgeRange? = null,
    @SerialName("platform")
    val platform: String? = null,
) {
    /** The deletion type under the name the status mapping reads. */
    val requestType: DeletionRequestType? get() = deletionType

    /** The age range that a deletion was scheduled for. */
    @Serializable
    data class ScheduledAgeRange(
        @SerialName("age_range")
        val ageRange: String? = null,
    )
}
