package com.velsavio.baconandroidsdk.internal.model.request

import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a user deletion request.
 *
 * [ageRange] is optional; when it is null it is left out of the JSON unless defaults are encoded.
 */
@Serializable
internal data class UserDeleteRequest(
    @SerialName("deletion_type")
    val deletionType: DeletionRequestType,
    @SerialName("platform")
    val platform: Platform,
    @SerialName("age_range")
    val ageRange: UserDeleteAgeRange? = null,
) {
    companion object {
        const val DELETION_TYPE_KEY = "deletion_type"
        const val PLATFORM_KEY = "platform"
        const val AGE_RANGE_KEY = "age_range"
    }
}
