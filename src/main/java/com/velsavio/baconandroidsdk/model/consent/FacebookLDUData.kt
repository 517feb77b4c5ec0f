package com.velsavio.baconandroidsdk.model.consent

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Country and subdivision codes used for Facebook's Limited Data Use (LDU) setting.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FacebookLDUData(
    @EncodeDefault
    val countryCode: String = "",
    @EncodeDefault
    val subdivisionCode: String = ""
) {
    /**
     * Both codes default to empty strings rather than null and are always encoded, so absence is
     * written as empty text.
     */
    override fun toString(): String {
        return "{countryCode: $countryCode, subDivCode: $subdivisionCode}"
    }
}
