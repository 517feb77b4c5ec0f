package com.velsavio.baconandroidsdk.internal.json

import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType

/**
 * Serializes ConsentPopupType as lowercase strings; unrecognised input decodes to Unknown.
 */
internal class ConsentPopupTypeSerializer : EnumSerializer<ConsentPopupType>(
    ConsentPopupType::class,
    ConsentPopupType.Unknown,
    { serialNameToConsentPopupType(it) },
    { consentPopupTypeToSerialName(it) }
) {
    companion object {
        /**
         * Never returns null, so the base class fallback is not reached; "unknown" and any other
         * string both map to Unknown.
         */
        private fun serialNameToConsentPopupType(serialName: String): ConsentPopupType =
            when (serialName) {
                "iab" -> ConsentPopupType.Iab
                "mc" -> ConsentPopupType.Mc
                "unknown" -> ConsentPopupType.Unknown
                else -> ConsentPopupType.Unknown
            }

        /**
         * Exhaustive when, so adding an enum constant fails to compile until its serial name is
         * added here.
         */
        private fun consentPopupTypeToSerialName(consentPopupType: ConsentPopupType) =
            when (consentPopupType) {
                ConsentPopupType.Unknown -> "unknown"
                ConsentPopupType.Mc -> "mc"
                ConsentPopupType.Iab -> "iab"
            }
    }
}
