package com.velsavio.baconandroidsdk.internal.consent

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentType

/**
 * An object that supports basic functionality for when [ConsentController] is not applicable.
 * This is the case for consents that cannot be granted/changed.
 * It will still provide simple consent information while staying inert for any interactive APIs */
internal class NoOpConsentController(
    consentType: ConsentType,
    // Notifies when an initial consent value is assigned, useful when initializing consent type
    private val onConsentChanged: (Consent) -> Unit,
) : ConsentForm {
    /**
     * Built from the type alone; its values come from the Consent defaults and never change.
     */
    private val consent = Consent(consentType)

    override fun getConsent(): Consent = consent

    override fun syncConsent(
        activity: Activity,
        isFirstConsentSync: Boolean,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // Success is signalled before the first-sync notification, unlike ConsentController.
        onSuccess()

        if (isFirstConsentSync) {
            onConsentChanged(consent)
        }
    }

    /**
     * Always succeeds without presenting anything, since there is no form to show.
     */
    override fun requestConsentPopup(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        onExternalPopup: () -> Unit
    ) {
        // Terminate immediately
        onSuccess()
    }

    override fun requestConsentChange(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        onExternalPopup: () -> Unit
    ) {
        // Change requests always fail because this consent cannot be changed.
        onFailure(Failure(Failure.FailureType.CONSENT_CANNOT_BE_CHANGED))
    }

    override fun resetConsent(context: Context) = Unit

    /**
     * Always refuses, leaving the fixed consent untouched.
     */
    override fun trySetConsent(boolConsent: Boolean) = false
}
