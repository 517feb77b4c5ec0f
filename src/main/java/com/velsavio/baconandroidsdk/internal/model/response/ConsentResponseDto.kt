package com.velsavio.baconandroidsdk.internal.model.response

import com.velsavio.baconandroidsdk.model.consent.ConsentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One consent in the consent API's answer: its type, whether the user answered, the answer and
 * whether it may be changed.
 */
@Serializable
internal data class ConsentResponseDto(
    @SerialName("c")
    val consentType: ConsentType,
    @SerialName("status")
    val status: ResponseStatus = ResponseStatus.NotSeen,
    @SerialName("s")
    val boolConsent: Boolean = false,
    @SerialName("ro")
    val readOnly: Boolean = false,
)
