/*
 * Decodes the consent answer with a default for every key, so an empty JSON object still yields a
 * response: no policies, an Unknown popup type, a ttl of 0, no consents and no limited-data-use
 * region. Only the Facebook part has its own conversion to the public model.
 */
package com.velsavio.baconandroidsdk.internal.model.response

import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType
import com.velsavio.baconandroidsdk.model.consent.FacebookLDUData
import com.velsavio.baconandroidsdk.model.consent.RegulationPolicyType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The consent API's answer for one user: the regulations that apply, the form type, how many
 * days the answer may be cached, each consent's state and the Facebook limited-data-use region.
 */
@Serializable
internal data class ConsentResponse(
    @SerialName("regulation_policies")
    val regulationPolicies: List<RegulationPolicyType> = emptyList(),
    @SerialName("consent_popup")
    val consentPopupType: ConsentPopupType = ConsentPopupType.Unknown,
    @SerialName("ttl")
    val ttlEpochDays: Int = 0,
    @SerialName("consents")
    val consents: List<ConsentResponseDto> = emptyList(),
    @SerialName("facebook_ldu")
    val facebookLdu: FacebookLduDto? = null,
)

/** The Facebook limited-data-use region as the consent API sends it. */
@Serializable
internal data class FacebookLduDto(
    @SerialName("country")
    val countryCode: String = "",
    @SerialName("subdivision")
    val subdivisionCode: String = "",
) {
    /**
     * Passes the country and then the subdivision by position. Absent keys reach FacebookLDUData
     * as their empty defaults, never null.
     */
    fun toFacebookLDUData(): FacebookLDUData = FacebookLDUData(countryCode, subdivisionCode)
}
