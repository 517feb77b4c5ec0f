/*
 * Converts ConsentPopupType to and from lowercase JSON strings by handing two mapper functions and
 * the fallback Unknown to the generic EnumSerializer. The companion holds the name-to-constant and
 * constant-to-name tables and exposes them through static decode and encode, so they can be called
 * without an instance.
 */
package com.velsavio.baconandroidsdk.internal.json

import com.velsavio.baconandroidsdk.internal.age.policy.PolicyResultMapper
import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType

internal class ConsentPopupTypeSerializer : EnumSerializer<ConsentPopupType>(
    ConsentPopupType::class,
    ConsentPopupType.Unknown,
    PolicyResultMapper(25) as (String) -> ConsentPopupType?,
    PolicyResultMapper(26) as (ConsentPopupType) -> String
) {
    companion object {
        // The two steps of this serializer, for their callback class.
        @JvmStatic
        fun decode(serialName: String) = serialNameToConsentPopupType(serialName)

        @JvmStatic
        fun encode(consentPopupType: ConsentPopupType) = consentPopupTypeToSerialName(consentPopupType)

        /**
         * Matching is exact and case-sensitive: "mc" gives Mc, while "MC", "" or any other name
         * gives Unknown, so the result is never null.
         */
        private fun serialNameToConsentPopupType(serialName: String): ConsentPopupType =
            when (serialName) {
                "iab" -> ConsentPopupType.Iab
                "mc" -> ConsentPopupType.Mc
                "unknown" -> ConsentPopupType.Unknown
                else -> ConsentPopupType.Unknown
            }

        private fun consentPopupTypeToSerialName(consentPopupType: ConsentPopupType) =
            when (consentPopupType) {
                ConsentPopupType.Unknown -> "unknown"
                ConsentPopupType.Mc -> "mc"
                ConsentPopupType.Iab -> "iab"
            }
    }
}
