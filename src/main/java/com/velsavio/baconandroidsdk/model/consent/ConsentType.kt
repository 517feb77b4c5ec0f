/*
 * The consents the SDK manages, each with a script code and an API path segment; JSON uses "ta"
 * and "pp", and fromCode falls back to TargetedAds, so an unknown code such as 5 means
 * TargetedAds.
 */
package com.velsavio.baconandroidsdk.model.consent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The consents that the SDK manages; [code] is the value the game's scripts pass, [urlPath] the
 * last path segment of the consent API.
 */
@Serializable
enum class ConsentType(val code: Int, val urlPath: String) {
    @SerialName("ta")
    TargetedAds(0, "ta"),

    @SerialName("pp")
    PrivacyPolicy(1, "pp");

    companion object {
        /** An unknown code is read as [TargetedAds]. */
        @JvmStatic
        fun fromCode(code: Int): ConsentType = entries.firstOrNull { it.code == code } ?: TargetedAds
    }
}
