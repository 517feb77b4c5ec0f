/*
 * Wraps Google's User Messaging Platform behind the UmpConsentHandler interface. The
 * consent-information, update, form-loading and form-display methods pass straight through to
 * UserMessagingPlatform, ConsentInformation or ConsentForm. The other methods read the stored IAB
 * TCF values from the preferences returned by sharedPreferences(context), and the Google consent
 * mode from PrivacyHelper. UmpConsentManager uses these values to rebuild its Consent once a form
 * closes.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velsavio.baconandroidsdk.internal.log.LogMessage
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.consent.ConsentMode
import com.velsavio.oneringandroid.privacy.PrivacyHelper
import unnamed.sharedPreferences

internal class UmpConsentAdapter : UmpConsentHandler {

    companion object {
        /**
         * These are the preference keys for the TCF purpose consents and the TC string;
         * PURPOSE_COUNT is the length the purpose string is padded to before it is checked.
         */
        const val PURPOSE_CONSENTS_KEY = "IABTCF_PurposeConsents"
        const val TC_STRING_KEY = "IABTCF_TCString"
        const val PURPOSE_COUNT = 11

    }

    override fun getConsentInformation(context: Context): ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    override fun requestConsentInfoUpdate(
        consentInfo: ConsentInformation,
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
    ) = consentInfo.requestConsentInfoUpdate(activity, params, onSuccess, onFailure)

    override fun loadConsentForm(
        context: Context,
        onLoad: UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        onError: UserMessagingPlatform.OnConsentFormLoadFailureListener
    ) = UserMessagingPlatform.loadConsentForm(context, onLoad, onError)

    override fun showLoadedForm(form: ConsentForm, activity: Activity, onDismiss: ConsentForm.OnConsentFormDismissedListener) = form.show(activity, onDismiss)

    override fun showConsentForm(activity: Activity, onDismiss: ConsentForm.OnConsentFormDismissedListener) =
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            onDismiss
        )

    override fun showPrivacyOptionsForm(
        activity: Activity,
        onDismiss: ConsentForm.OnConsentFormDismissedListener
    ) = UserMessagingPlatform.showPrivacyOptionsForm(activity, onDismiss)

    /**
     * Returns true only if no purpose in the padded string is '0'. For example, "11111111111"
     * gives true, while "1101" pads to "11010000000" and gives false. A missing or null value pads
     * to eleven '0' characters and also gives false.
     */
    override fun isFormAvailable(context: Context): Boolean =
        !readPurposeConsents(context).contains("0")

    private fun readPurposeConsents(context: Context): String {
        val consentString = sharedPreferences(context).getString(PURPOSE_CONSENTS_KEY, "") ?: ""
        // padEnd only lengthens a string, so a stored value longer than PURPOSE_COUNT is returned
        // whole and every character in it is checked.
        return consentString.padEnd(PURPOSE_COUNT, '0')
    }

    override fun getConsentMode(context: Context): ConsentMode {
        val googleConsentMode =
            PrivacyHelper.getGoogleConsentMode(context)
        // Copies the four Google consent-mode fields into the SDK's own ConsentMode and logs it
        // before returning, so callers never handle PrivacyHelper's type.
        val consentMode = ConsentMode(
            googleConsentMode.adStorage,
            googleConsentMode.analyticsStorage,
            googleConsentMode.adUserData,
            googleConsentMode.adPersonalization
        )
        SdkLogger.debug(
            LogMessage.UMP_IMPL_CONSENT_MODE,
            consentMode
        )
        return consentMode
    }

    override fun getConsentString(context: Context): String =
        sharedPreferences(context)
            .getString(TC_STRING_KEY, "") ?: ""
}
