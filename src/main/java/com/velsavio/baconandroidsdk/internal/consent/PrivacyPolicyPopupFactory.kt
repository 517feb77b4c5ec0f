/*
 * Picks the form that handles privacy-policy consent. It returns a ConsentController when the
 * consent data holds an entry for ConsentType.PrivacyPolicy, and a NoOpConsentController
 * otherwise. Both get the callback passed in at construction.
 */
package com.velsavio.baconandroidsdk.internal.consent

import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType

internal class PrivacyPolicyPopupFactory(
    onConsentChanged: (Consent) -> Unit,
) {
    val consentType = ConsentType.PrivacyPolicy

    private val onConsentChanged = onConsentChanged

    fun createDefaultState(): ConsentForm = NoOpConsentController(consentType, onConsentChanged)

    /**
     * The lookup is keyed by consentType. A missing entry is the only path to the no-op form, and
     * that case is logged at debug level.
     */
    fun resolveState(consentData: ConsentData): ConsentForm =
        consentData.consents[consentType].let { consent ->
            if (consent != null) {
                ConsentController(consent, onConsentChanged)
            } else {
                SdkLogger.debugWithTag(
                    this,
                    "No privacy policy popup configuration required for this user / region.",
                )
                NoOpConsentController(consentType, onConsentChanged)
            }
        }
}
