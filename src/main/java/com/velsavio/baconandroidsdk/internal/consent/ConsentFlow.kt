/*
 * Maps the platform's vocabulary onto ConsentForm. Implementers write setup, the two form methods,
 * reset, currentConsent and setTargetedAdsConsent, and the overrides below turn every ConsentForm
 * call into one of these. Every ConsentForm caller therefore reaches platform code through those
 * six methods.
 */
package com.velsavio.baconandroidsdk.internal.consent

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent

/**
 * A consent collected by a consent management platform, in the platform's terms: its setup, the
 * form shown if required, the privacy options form. It serves as a [ConsentForm].
 */
internal interface ConsentFlow : ConsentForm {
    /**
     * Redeclared abstract, this drops ConsentForm's default that calls syncConsent. Because
     * syncConsent here calls setup, an implementation that forwarded setup back to syncConsent
     * would recurse without end.
     */
    override fun setup(activity: Activity, forceShowPopupDialog: Boolean, onSuccess: () -> Unit, onError: (Failure) -> Unit)

    fun showConsentFormIfRequired(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit)

    fun showPrivacyOptions(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit)

    /**
     * Redeclared abstract for the same reason, since resetConsent now calls reset.
     */
    override fun reset(context: Context)

    fun currentConsent(): Consent

    fun setTargetedAdsConsent(googleAdConsentGiven: Boolean): Boolean

    override fun getConsent(): Consent = currentConsent()

    override fun syncConsent(activity: Activity, isFirstConsentSync: Boolean, onSuccess: () -> Unit, onFailure: (Failure) -> Unit) =
        setup(activity, isFirstConsentSync, onSuccess, onFailure)

    override fun requestConsentPopup(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit) =
        showConsentFormIfRequired(activity, onSuccess, onFailure, onExternalPopup)

    override fun requestConsentChange(activity: Activity, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, onExternalPopup: () -> Unit) =
        showPrivacyOptions(activity, onSuccess, onFailure, onExternalPopup)

    override fun resetConsent(context: Context) = reset(context)

    override fun trySetConsent(boolConsent: Boolean): Boolean = setTargetedAdsConsent(boolConsent)
}
