/*
 * Maps the consent API's status strings to two states. ConsentResponseDto uses NotSeen when the
 * key is absent.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the user has answered a consent, as the consent API reports it.
 */
@Serializable
internal enum class ResponseStatus {
    @SerialName("notSeen")
    NotSeen,

    @SerialName("answered")
    Answered,
}
