/*
 * Defines the internal events the consent flow raises when a data request, setup, user answer,
 * manage-form or show-if-required operation succeeds, fails or is handled externally. Success
 * methods such as requestConsentData and setupConsent take no ConsentData; the dispatcher
 * implementation reads it from its own supplier. A companion supplies an implementation that
 * ignores every event.
 */
package com.velsavio.baconandroidsdk.internal.api.consent

import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.ConsentType

internal interface ConsentInternalListener {

    fun onConsentDataFailure(failure: Failure)

    fun requestConsentData()

    fun onSetupFailure(failure: Failure)

    fun onSetUserAnswerFailure(failure: Failure)

    fun setupConsent()

    fun onManageConsentFormExternally(
        consentType: ConsentType
    )

    fun showConsentFormIfRequired(
        consentType: ConsentType
    )

    fun onShowConsentFormIfRequiredExternally(
        consentType: ConsentType
    )

    fun manageConsentForm(consentType: ConsentType)

    fun manageConsentFormFailed(
        consentType: ConsentType,
        failure: Failure
    )

    fun showConsentFormIfRequiredFailed(
        consentType: ConsentType,
        failure: Failure
    )

    companion object {
        // Returns a new NoOpConsentListener on each call. Every method of that listener has an
        // empty body, so events sent to it have no effect, including no ApiCoordinator
        // bookkeeping.
        fun createNoOp(): ConsentInternalListener = NoOpConsentListener()

        // Because it is a nested class rather than private, it can also be constructed directly
        // without going through createNoOp.
        class NoOpConsentListener: ConsentInternalListener {

            override fun onConsentDataFailure(failure: Failure) {
                // no op
            }

            override fun requestConsentData() {
                // no op
            }

            override fun onSetupFailure(failure: Failure) {
                // no op
            }

            override fun onSetUserAnswerFailure(failure: Failure) {
                // no op
            }

            override fun setupConsent() {
                // no op
            }

            override fun onManageConsentFormExternally(consentType: ConsentType) {
                // no op
            }

            override fun showConsentFormIfRequired(consentType: ConsentType) {
                // no op
            }

            override fun onShowConsentFormIfRequiredExternally(consentType: ConsentType) {
                // no op
            }

            override fun manageConsentForm(consentType: ConsentType) {
                // no op
            }

            override fun manageConsentFormFailed(consentType: ConsentType, failure: Failure) {
                // no op
            }

            override fun showConsentFormIfRequiredFailed(consentType: ConsentType, failure: Failure) {
                // no op
            }

        }
    }
}
