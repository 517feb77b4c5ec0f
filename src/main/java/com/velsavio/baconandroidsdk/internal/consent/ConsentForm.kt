/*
 * Implementers supply the six abstract methods in consent terms. The default methods below them
 * offer the same calls in consent-manager terms, each forwarding its arguments unchanged and in
 * the same order.
 */
package com.velsavio.baconandroidsdk.internal.consent

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent

/**
 * How one consent is collected: its current value, the sync after the consent data is fetched,
 * the first form, the form to change it, a reset and a direct answer.
 */
internal interface ConsentForm {
    fun getConsent(): Consent

    /**
     * Also reached through setup, whose forceShowPopupDialog argument arrives here as
     * isFirstConsentSync.
     */
    fun syncConsent(activity: Activity, isFirstConsentSync: Boolean, onSuccess: () -> Unit, onFailure: (Failure) -> Unit)

    fun requestConsentPopup(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit)

    fun requestConsentChange(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit)

    fun resetConsent(context: Context)

    /** Returns whether the answer was taken. */
    fun trySetConsent(boolConsent: Boolean): Boolean

    // The same calls in the consent manager's terms.

    fun setup(activity: Activity, forceShowPopupDialog: Boolean, onSuccess: () -> Unit, onError: (Failure) -> Unit) =
        syncConsent(activity, forceShowPopupDialog, onSuccess, onError)

    /**
     * onShow becomes onExternalPopup in requestConsentPopup, and showManageForm does the same for
     * requestConsentChange.
     */
    fun showFormIfRequired(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onShow: () -> Unit) =
        requestConsentPopup(activity, onSuccess, onFailure, onShow)

    fun showManageForm(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onShow: () -> Unit) =
        requestConsentChange(activity, onSuccess, onFailure, onShow)

    /**
     * Returns trySetConsent's result untouched, so false under either name means the answer was
     * refused.
     */
    fun setConsent(value: Boolean): Boolean = trySetConsent(value)

    fun reset(context: Context) = resetConsent(context)
}
