/*
 * Declares the calls the SDK makes into Google's User Messaging Platform, so consent code can
 * depend on this interface instead of calling UserMessagingPlatform directly. The usual UMP order
 * applies: get the ConsentInformation, request a consent info update, then load and show a form.
 * Results arrive through the UMP listener callbacks passed to each method.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velsavio.baconandroidsdk.model.consent.ConsentMode

internal interface UmpConsentHandler {
    fun getConsentInformation(context: Context): ConsentInformation

    fun requestConsentInfoUpdate(
        consentInformation: ConsentInformation,
        activity: Activity,
        consentRequestParameters: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
    )

    fun loadConsentForm(
        context: Context,
        successListener: UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        failureListener: UserMessagingPlatform.OnConsentFormLoadFailureListener,
    )

    fun showConsentForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    )

    fun isFormAvailable(context: Context): Boolean

    fun getConsentMode(context: Context): ConsentMode

    fun getConsentString(context: Context): String

    /**
     * Takes a form that is already loaded, unlike showConsentForm, which is given only the
     * activity.
     */
    fun showLoadedForm(
        consentForm: ConsentForm,
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    )

    /**
     * Shows UMP's privacy options form, through which a user can change an earlier consent choice.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    )
}
