/*
 * Callbacks the game implements, mostly in success and failure pairs per operation: setup, consent
 * data, the manage form and the show-if-required form, plus a single failure for setting the
 * user's answer. Form callbacks carry the ConsentType they concern, and the form results also
 * carry the current ConsentData, with the Failure added on failure.
 */
package com.velsavio.baconandroidsdk.api

import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType

/**
 * The game's listener for consent: setup, data, user answers and the consent forms. The
 * "Externally" calls ask the game to show its own form.
 */
interface ConsentListener {
    fun onSetupSuccess(consentData: ConsentData)

    fun onSetupFailure(error: Failure)

    fun onConsentDataSuccess(consentData: ConsentData)

    fun onConsentDataFailure(error: Failure)

    fun onSetUserAnswerFailure(error: Failure)

    fun onManageConsentFormExternally(consentType: ConsentType)

    fun onManageConsentFormSuccess(consentType: ConsentType, consentData: ConsentData)

    fun onManageConsentFormFailure(consentType: ConsentType, consentData: ConsentData, error: Failure)

    fun onShowConsentFormIfRequiredExternally(consentType: ConsentType)

    fun onShowConsentFormIfRequiredSuccess(consentType: ConsentType, consentData: ConsentData)

    fun onShowConsentFormIfRequiredFailure(consentType: ConsentType, consentData: ConsentData, error: Failure)
}
