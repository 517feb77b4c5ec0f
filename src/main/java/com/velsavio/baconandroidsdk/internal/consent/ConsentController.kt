package com.velsavio.baconandroidsdk.internal.consent

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentFormBehaviourType
import com.velsavio.baconandroidsdk.model.consent.ConsentMode
import com.velsavio.baconandroidsdk.model.consent.UserConsent
import com.velsavio.baconandroidsdk.internal.log.debugWithTag
import com.velsavio.baconandroidsdk.internal.log.errorWithTag
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * This class is responsible for binding the specified consent type with the user's response, if required.
 * @property consent - Current consent model object
 * @property onConsentChanged - Callback invoked when consent changes, through [trySetConsent] or [syncConsent]
 * */
internal class ConsentController(
    private var consent: Consent,
    private val onConsentChanged: (Consent) -> Unit
) : ConsentForm {
    // Form callback
    private val popupCallback: AtomicReference<() -> Unit> = AtomicReference { }

    // Form shown
    private val popupShown: AtomicBoolean = AtomicBoolean(false)

    /**
     * This function should attempt to override the current stored consent value for this consent controller to the specified boolConsent value.
     * We should only allow consent to change if it's not a read-only consent.
     * We should ignore consent value changes that doesn't represent a difference from current stored value too.
     * This will have no effect if the consent has not been initialized yet.
     *
     * @param boolConsent - New consent value
     * @return True if consent was set successfully, false otherwise.
     */
    override fun trySetConsent(boolConsent: Boolean): Boolean {
        // Cannot alter read-only consents
        if (consent.readOnly) {
            // Read-only consents are rejected before any other check.
            debugWithTag(
                this,
                "🗑️ Ignoring attempt to set read-only ${consent.consentType} consent to $boolConsent. " +
                        "This can happen if the user under age of consent, the form is non-deniable (like Terms & Conditions) " +
                        "or the region doesn't support the form. This is not an error.",
            )
            return false
        }

        // This should always be initialized
        if (consent.userConsent == UserConsent.UNKNOWN) {
            errorWithTag(
                this,
                "❌ Ignoring attempt to set uninitialized ${consent.consentType} consent to $boolConsent. " +
                        "Integration issue, please ensure SetupConsent API was invoked before.",
            )
            return false
        }

        // A required consent must be presented before local changes are accepted
        if (!popupShown.get() && consent.userConsent == UserConsent.REQUIRED_PRESENTING) {
            errorWithTag(
                this,
                "❌ Ignoring attempt to set ${consent.consentType} consent to $boolConsent before presenting a form. " +
                        "Integration issue, ensure ShowConsentFormIfRequired API was invoked before attempting to set " +
                        "consent for the first time.",
            )
            return false
        }

        // Ignore attempt to set same user consent, unless we're implicitly giving it
        // Changing consent the first time or when presenting form always counts
        if (consent.userConsent != UserConsent.BOOL_IMPLICITLY_GIVEN &&
            consent.userConsent != UserConsent.REQUIRED_PRESENTING &&
            boolConsent == consent.boolConsent) {
            debugWithTag(
                this,
                "🗑️ Ignoring attempt to set ${consent.consentType} consent to " +
                        "$boolConsent since value was already set. This is not an error.",
            )
            return false
        }

        // Store consent state
        consent.userConsent = if (boolConsent) UserConsent.BOOL_GIVEN else UserConsent.BOOL_DENIED
        consent.boolConsent = boolConsent
        consent.consentMode = ConsentMode(
            adPersonalization = boolConsent,
            adStorage = boolConsent,
            adUserData = boolConsent,
            analyticsStorage = boolConsent,
        )
        debugWithTag(
            this,
            "✅ Set ${consent.consentType} consent to $boolConsent.",
        )

        // Reset popup callback and invoke existing if any
        val callback = popupCallback.get()
        // The callback is replaced before invoking it, so it runs once even if it calls back into
        // this controller.
        popupCallback.set { }
        callback()
        // Notify parent about the change
        onConsentChanged(consent)
        return true
    }

    /**
     * This function calls [onSuccess] directly if the consent value is already defined.
     * If the consent has a REQUIRED_PRESENTING userConsent, [onSuccess] is stored until the user sets the consent,
     * and [onExternalPopup] is invoked so the form can be presented.
     *
     * @param activity     - Activity that is showing the consent popup
     * @param onSuccess     - Callback notified when the consent is resolved.
     * @param onFailure    - Callback notified when the current state of the consent is not defined, i.e. consent is UNKNOWN.
     * @param onExternalPopup - Callback notified when the form must be presented.
     */
    override fun requestConsentPopup(activity: Activity,
                                     onSuccess: () -> Unit,
                                     onFailure: (Failure) -> Unit,
                                     onExternalPopup: () -> Unit) {
        // Fails before marking the form shown, so an uninitialized consent never unlocks
        // trySetConsent.
        if (consent.userConsent == UserConsent.UNKNOWN) {
            // Consent executed incorrectly.
            onFailure(Failure(Failure.FailureType.CONSENT_NOT_INITIALIZED))
            return
        }

        // Signal that we presented the form
        popupShown.set(true)

        // Fast-path already defined consents
        if (consent.userConsent != UserConsent.REQUIRED_PRESENTING) {
            // Consents already resolved skip presenting and complete immediately.
            onSuccess()
            return
        }

        // Register callback for when user consent is given
        popupCallback.set(onSuccess)

        // Present form
        onExternalPopup()
    }

    /**
     * This function requests that a consent popup should be shown, without checking its current consent status.
     *
     * @param activity     - Activity that is showing the consent popup
     * @param onSuccess     - Callback notified when the user sets the consent.
     * @param onFailure    - Callback notified when the consent is UNKNOWN or cannot be changed.
     * @param onExternalPopup - Callback notified when the form must be presented.
     */
    override fun requestConsentChange(activity: Activity,
                                      onSuccess: () -> Unit,
                                      onFailure: (Failure) -> Unit,
                                      onExternalPopup: () -> Unit) {
        if (consent.userConsent == UserConsent.UNKNOWN) {
            // Consent executed incorrectly.
            onFailure(Failure(Failure.FailureType.CONSENT_NOT_INITIALIZED))
            return
        }

        // Cannot change consent for always do/dont form behaviours
        if (listOf(ConsentFormBehaviourType.ALWAYS_YES, ConsentFormBehaviourType.ALWAYS_NO)
                .contains(consent.behaviour)) {
            onFailure(Failure(Failure.FailureType.CONSENT_CANNOT_BE_CHANGED))
            return
        }

        // Signal that we presented the form
        popupShown.set(true)

        // Register callback for when user consent is given
        popupCallback.set(onSuccess)

        // Present form
        onExternalPopup()
    }

    /** Overwrites current consent object on this controller */
    fun setConsent(consent: Consent) {
        // Update consent entity
        this.consent = consent
    }

    /**
     * This function will reset the consent decision to the initialization state.
     * @param context - Application context
     */
    override fun resetConsent(context: Context) {
        // Only the user state is cleared; boolConsent and consentMode keep their last values until
        // set again.
        consent.userConsent = UserConsent.UNKNOWN
        popupShown.set(false)
    }

    /**
     * This function will return the current consent entity for this consent type.
     * @return the current consent entity for the consent type
     */
    override fun getConsent(): Consent = consent

    /**
     * Sync consent with specified one.
     * Notifies on consent changed if just synced first time and user previously implicitly set this consent.
     */
    override fun syncConsent(
        activity: Activity,
        isFirstConsentSync: Boolean,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // Notify
        if (consent.userConsent == UserConsent.BOOL_IMPLICITLY_GIVEN && isFirstConsentSync) {
            // Only implicitly given consents are reported on first sync; explicit answers are not
            // re-notified here.
            onConsentChanged(consent)
        }

        // Finish immediately
        onSuccess()
    }
}
