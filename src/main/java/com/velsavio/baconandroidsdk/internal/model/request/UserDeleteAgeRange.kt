package com.velsavio.baconandroidsdk.internal.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Age range sent with a user deletion request.
 *
 * [serverValue] and the serialized names are the values the server expects.
 */
@Serializable
internal enum class UserDeleteAgeRange(val serverValue: String) {
    /**
     * Keep each serial name equal to its serverValue; otherwise the JSON and serverValue send
     * different strings.
     */
    @SerialName("under_13")
    Under13("under_13"),

    @SerialName("under_18")
    Under18("under_18"),
}
