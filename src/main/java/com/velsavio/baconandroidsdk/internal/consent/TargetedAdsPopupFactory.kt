/*
 * Chooses the form that handles targeted-ads consent for the current user. createDefaultState
 * gives a no-op form before consent data is known. resolveState reads the TargetedAds entry from
 * the consent data and routes it to a UMP-backed manager, a ConsentController or a
 * NoOpConsentController. Each of these receives the callback passed in at construction.
 */
package com.velsavio.baconandroidsdk.internal.consent

import com.velsavio.baconandroidsdk.internal.consent.ump.UmpConsentManager
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.config.CmpConfig
import com.velsavio.baconandroidsdk.model.config.CmpType
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentFormBehaviourType
import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.consent.RegulationPolicyType

internal class TargetedAdsPopupFactory(
    onConsentChanged: (Consent) -> Unit,
) {
    private val consentType = ConsentType.TargetedAds

    private val onConsentChanged: (Consent) -> Unit = onConsentChanged

    fun createDefaultState(): ConsentForm = NoOpConsentController(consentType, onConsentChanged)

    fun resolveState(consentData: ConsentData, cmpConfig: CmpConfig): ConsentForm {
        val consent = consentData.consents[consentType]

        // An absent entry and ALWAYS_YES behaviour both end here, so neither case gets a real
        // form.
        if (consent == null ||
            consent.behaviour == ConsentFormBehaviourType.ALWAYS_YES
        ) {
            SdkLogger.debugWithTag(
                this,
                "💎 No targeted ads configuration required for this user / region.",
            )
            return NoOpConsentController(consentType, onConsentChanged)
        }

        // CMP needs both a GDPR policy and an Iab popup. For example, GDPR with an Mc popup gives
        // useCmp false and useMcPopup true. Because popupType can't be both Iab and Mc, the two
        // flags are never both true.
        val useCmp = consent.regulationPolicy ==
                RegulationPolicyType.GDPR && consent.popupType == ConsentPopupType.Iab

        val useMcPopup =
            consent.popupType == ConsentPopupType.Mc

        SdkLogger.debugWithTag(
            this,
            "\u2139\ufe0f Should use CMP for $consentType? $useCmp.",
        )

        SdkLogger.debugWithTag(
            this,
            "\u2139\ufe0f Should use MC popup for $consentType? $useMcPopup.",
        )

        if (useCmp) {
            // This changes the Consent object held in consentData itself, so anything else reading
            // that entry sees the flag.
            consent.disableExpiryValidation = true
            return when (cmpConfig.cmpType) {
                CmpType.UMP -> {
                    UmpConsentManager(
                        underAgeOfConsent = cmpConfig.underAgeOfConsent,
                        consent = consent,
                        onConsentChanged = onConsentChanged,
                    )
                }
            }
        } else if (useMcPopup) {
            return ConsentController(consent, onConsentChanged)
        } else {
            // Reached for an Iab popup outside GDPR, or for any popup type other than Iab and Mc.
            SdkLogger.warnWithTag(
                this,
                "❓ Unknown if targeted ads configuration is required for this user / " +
                        "region, assuming not required.",
            )
            return NoOpConsentController(consentType, onConsentChanged)
        }
    }
}
