/*
 * Maps the server's consent state strings to enum constants; ConsentV2Dto derives one from its
 * client_replied field.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ConsentState {
    @SerialName("unavailable")
    Unavailable,
    @SerialName("notRelevant")
    NotRelevant,
    @SerialName("notSeen")
    NotSeen,
    @SerialName("answered")
    Answered,
}
