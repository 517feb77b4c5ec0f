/*
 * Drives the UMP consent flow behind the ConsentFlow interface. setup requests a
 * consent-information update, showConsentFormIfRequired loads and shows the consent form unless
 * the status rules it out, and showPrivacyOptions opens either the privacy options form or a
 * freshly loaded consent form. Every UMP call goes through umpAdapter, and each form step is
 * handed to ThreadHandler.scheduleToMainThreadWithValidActivity together with the caller's
 * onFailure. Results come back through listener objects built from this manager and the caller's
 * callbacks, while the companion functions log and turn a FormError into a Failure. refreshConsent
 * rewrites the shared Consent in place.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.velsavio.baconandroidsdk.internal.age.AgeConsentListener
import com.velsavio.baconandroidsdk.internal.api.DeletionOrConsentFormCallback
import com.velsavio.baconandroidsdk.internal.consent.ConsentFlow
import com.velsavio.baconandroidsdk.internal.log.LogMessage
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.UserConsent

/**
 * Orchestrates the UMP consent information update, form loading, and presentation flows.
 */
internal class UmpConsentManager(
    private val underAgeOfConsent: Boolean,
    private val consent: Consent,
    private val onConsentChanged: (Consent) -> Unit
) : ConsentFlow {

    /**
     * Set to false at the start of each setup and to true once a consent form is dismissed without
     * error; showPrivacyOptions reads it to choose between the privacy options form and loading
     * the consent form again.
     */
    var formShown = false
    /**
     * Typed as the UmpConsentHandler interface, and every UMP call in this class goes through it.
     */
    private var umpAdapter: UmpConsentHandler = UmpConsentAdapter()

    override fun setup(
        activity: Activity,
        isFirstConsentSync: Boolean,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        SdkLogger.info(LogMessage.UMP_FLOW_SETUP_START)
        // The under-age flag is stored in UmpDebugConfig before the update request, because
        // updateConsentInfo builds its parameters through UmpDebugConfig.buildRequestParameters.
        UmpDebugConfig.setUnderAgeOfConsent(underAgeOfConsent)
        // Resetting here means a form shown during an earlier setup no longer counts, so
        // showPrivacyOptions loads the consent form again until a new one has been shown.
        formShown = false
        // finish is the end step that the success path runs; each flow builds its own with a
        // different last argument (0 here, 1 and 2 in the other two).
        val finish: () -> Unit = UmpActivityTask(this, activity, onSuccess, 0)

        // Setup completes only after the update request reports success; a failure reaches
        // onFailure through UmpFailureCallback.
        updateConsentInfo(
            activity,
            umpAdapter.getConsentInformation(activity),
            UmpFailureCallback(onFailure, 0) as (Failure) -> Unit,
            { completeSetup(finish) }
        )
    }

    override fun showConsentFormIfRequired(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        onExternalPopup: () -> Unit
    ) {
        val finish: () -> Unit = UmpActivityTask(this, activity, onSuccess, 1)
        val consentInformation = umpAdapter.getConsentInformation(activity)

        // Consent statuses 3 and 1 skip the form and call onSuccess directly, without the finish
        // step that wraps it elsewhere. Any other status goes on to load and show the form.
        if (hasConsentStatus(
                consentInformation,
                setOf(
                    3,
                    1
                )
            )
        ) {
            SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_NOT_REQUIRED)
            onSuccess()
        } else {
            SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_START)
            // The scheduled block calls loadAndShowConsentFormIfRequired through the adapter; on
            // dismissal, finish serves as the success path.
            ThreadHandler.scheduleToMainThreadWithValidActivity(
                activity,
                { showPrivacyForm(activity, finish, onFailure) },
                onFailure
            )
        }
    }

    override fun showPrivacyOptions(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        onExternalPopup: () -> Unit
    ) {
        val finish: () -> Unit = UmpActivityTask(this, activity, onSuccess, 2)
        // Once a consent form has been shown since setup, the privacy options form is opened
        // instead of loading the consent form again.
        if (formShown) {
            manageConsentForm(activity, finish, onFailure)
            return
        }

        loadFormThenShow(activity, finish, onFailure)
    }

    override fun reset(context: Context) {
        SdkLogger.info(LogMessage.UMP_FLOW_RESET_START)
        val consentInformation = umpAdapter.getConsentInformation(context)
        // Clears the UMP consent state kept by the library; formShown and the shared Consent are
        // left unchanged.
        consentInformation.reset()
        SdkLogger.info(LogMessage.UMP_FLOW_RESET_END)
    }

    override fun currentConsent(): Consent {
        // Returns the same instance that refreshConsent updates in place.
        return consent
    }

    /**
     * Only logs and returns false; nothing in the consent state is changed.
     */
    override fun setTargetedAdsConsent(googleAdConsentGiven: Boolean): Boolean {
        SdkLogger.log(
            this,
            "\uD83D\uDDD1\uFE0F Ignoring consent setting since SDK is in an IAB region with TCF consent management. Targeted Ads consent is already set when closing the form. This is not an error."
        )
        return false
    }

    private fun updateConsentInfo(
        activity: Activity,
        consentInformation: ConsentInformation,
        onFailure: (Failure) -> Unit,
        onSuccess: () -> Unit
    ) {
        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_UPDATE_START)
        val requestParameters =
            UmpDebugConfig.buildRequestParameters(activity)
        // The success listener only logs and runs onSuccess, and the failure listener is an
        // AgeConsentListener wrapping onFailure.
        umpAdapter.requestConsentInfoUpdate(
            consentInformation,
            activity,
            requestParameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener { notifyUpdateSuccess(onSuccess) },
            AgeConsentListener(onFailure)
        )
    }

    private fun manageConsentForm(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_MANAGE_START)
        ThreadHandler.scheduleToMainThreadWithValidActivity(
            activity,
            { showPrivacyOptionsForm(activity, onSuccess, onFailure) },
            onFailure
        )
    }

    private fun loadConsentForm(
        activity: Activity,
        onSuccess: (ConsentForm) -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_START)
        // The load request runs inside the scheduled block; the loaded form goes to onSuccess,
        // which loadFormThenShow supplies as a DeletionOrConsentFormCallback.
        ThreadHandler.scheduleToMainThreadWithValidActivity(
            activity,
            { loadAndShowFormIfRequired(activity, onSuccess, onFailure) },
            onFailure
        )
    }

    private fun hasConsentStatus(
        consentInformation: ConsentInformation,
        consentStatuses: Set<Int>
    ): Boolean {
        // Compares raw integer statuses, so callers pass codes such as 3 and 1 rather than named
        // constants.
        return consentStatuses.contains(consentInformation.getConsentStatus())
    }

    private fun mapUserConsent(consentInformation: ConsentInformation): UserConsent {
        // Any status outside the three named ones maps to UserConsent.UNKNOWN; refreshConsent
        // stores the result in the shared Consent.
        return when (consentInformation.getConsentStatus()) {
            ConsentInformation.ConsentStatus.REQUIRED -> UserConsent.REQUIRED_PRESENTING
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> UserConsent.BOOL_IMPLICITLY_GIVEN
            ConsentInformation.ConsentStatus.OBTAINED -> UserConsent.TCF
            else -> UserConsent.UNKNOWN
        }
    }

    private fun mapPrivacyOptionsStatus(consentInformation: ConsentInformation): UmpRequirement {
        // Any requirement status other than the two named ones gives UmpRequirement.UNKNOWN.
        return when (consentInformation.getPrivacyOptionsRequirementStatus()) {
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED -> UmpRequirement.REQUIRED
            ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED -> UmpRequirement.NOT_REQUIRED
            else -> UmpRequirement.UNKNOWN
        }
    }

    private fun loadFormThenShow(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // The loaded form is passed to a DeletionOrConsentFormCallback built with this manager and
        // the caller's callbacks, and load errors go to onFailure.
        loadConsentForm(
            activity,
            DeletionOrConsentFormCallback(this, activity, onSuccess, onFailure),
            onFailure
        )
    }

    private fun presentConsentForm(
        activity: Activity,
        consentForm: ConsentForm,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_PRESENT_START)
        // Showing a loaded form is scheduled like the other form steps, with onFailure as the
        // fallback path.
        ThreadHandler.scheduleToMainThreadWithValidActivity(
            activity,
            {
                showFormWithAdapter(
                    consentForm,
                    activity,
                    onSuccess,
                    onFailure
                )
            },
            onFailure
        )
    }

    private fun showFormWithAdapter(
        consentForm: ConsentForm,
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // The dismissal is reported through an UmpConsentFormDismissListener built with this
        // manager and the flow's callbacks.
        umpAdapter.showLoadedForm(
            consentForm, activity, UmpConsentFormDismissListener(this, onSuccess, onFailure, 1)
        )
    }

    private fun onFormPresented(
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        formError: FormError?
    ) {
        // A null FormError means a normal dismissal. formShown is set before onSuccess runs, so a
        // later showPrivacyOptions opens the privacy options form.
        if (formError == null) {
            formShown = true
            SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_PRESENT_END_SUCCESS)
            onSuccess()
            return
        }

        SdkLogger.warn(
            LogMessage.UMP_FLOW_UMP_CONSENT_FORM_PRESENT_END_FAILURE,
            formError.errorCode,
            formError.message
        )
        // An error is reported as UMP_CONSENT_FORM_SHOW_FAILURE, and formShown keeps its previous
        // value.
        onFailure(
            Failure.fromUMPError(
                Failure.FailureType.UMP_CONSENT_FORM_SHOW_FAILURE,
                formError
            )
        )
    }

    private fun notifyUpdateSuccess(onSuccess: () -> Unit) {
        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_UPDATE_END_SUCCESS)
        onSuccess()
    }

    private fun loadAndShowFormIfRequired(
        activity: Activity,
        onSuccess: (ConsentForm) -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // Both listeners are AgeConsentListener instances: one wraps the form callback and the
        // other wraps onFailure.
        umpAdapter.loadConsentForm(
            activity,
            AgeConsentListener(onSuccess),
            AgeConsentListener(onFailure)
        )
    }

    private fun notifyFormShown(
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        formError: FormError?
    ) {
        // Follows the same rules as onFormPresented but logs under the load-and-show messages. An
        // error gives UMP_CONSENT_FORM_SHOW_FAILURE; success sets formShown and then calls
        // onSuccess.
        if (formError != null) {
            SdkLogger.warn(
                LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_END_FAILURE,
                formError.errorCode,
                formError.message
            )
            onFailure(
                Failure.fromUMPError(
                    Failure.FailureType.UMP_CONSENT_FORM_SHOW_FAILURE,
                    formError
                )
            )
        } else {
            formShown = true
            SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_AND_SHOW_REQUIRED_END_SUCCESS)
            onSuccess()
        }
    }

    private fun refreshConsent(context: Context) {
        val consentInformation = umpAdapter.getConsentInformation(context)
        // All four fields are written to the shared Consent before the change check below, so
        // currentConsent returns the new values even when onConsentChanged is not called.
        consent.userConsent = mapUserConsent(consentInformation)
        // boolConsent is true only when the stored purpose string, padded to eleven characters,
        // contains no '0'.
        consent.boolConsent = umpAdapter.isFormAvailable(context)
        consent.consentMode = umpAdapter.getConsentMode(context)
        consent.tcfString = umpAdapter.getConsentString(context)

        // Only TCF consent with a stored TC string is reported as changed.
        if (consent.userConsent == UserConsent.TCF && consent.tcfString.isNotBlank()) {
            onConsentChanged(consent)
        }
    }

    private fun completeSetup(onSuccess: () -> Unit) {
        SdkLogger.info(LogMessage.UMP_FLOW_SETUP_END_SUCCESS)
        onSuccess()
    }

    private fun showPrivacyForm(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // The adapter calls loadAndShowConsentFormIfRequired, and the dismissal goes to an
        // UmpConsentFormDismissListener built with this manager and the flow's callbacks.
        umpAdapter.showConsentForm(activity, UmpConsentFormDismissListener(this, onSuccess, onFailure, 0))
    }

    private fun showPrivacyOptionsForm(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // The dismissal lambda passes the FormError, or null, to onManageFormResult; formShown is
        // not touched on this path.
        umpAdapter.showPrivacyOptionsForm(activity)
        { consentFormError ->
            onManageFormResult(onSuccess, onFailure, consentFormError)
        }
    }

    private fun onManageFormResult(
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        consentFormError: FormError?
    ) {
        // An error ends the flow with UMP_CONSENT_FORM_SHOW_FAILURE and returns early, so
        // onSuccess never runs after onFailure.
        consentFormError?.let { error ->
            SdkLogger.warn(
                LogMessage.UMP_FLOW_UMP_CONSENT_FORM_MANAGE_END_FAILURE,
                error.errorCode,
                error.message
            )
            onFailure(
                Failure.fromUMPError(
                    Failure.FailureType.UMP_CONSENT_FORM_SHOW_FAILURE,
                    error
                )
            )
            return
        }

        SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_MANAGE_END_SUCCESS)
        onSuccess()
    }

    /**
     * Presents an already loaded form through the scheduled presentConsentForm path.
     */
    fun showFormInternal(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Failure) -> Unit,
        consentForm: ConsentForm
    ) {
        presentConsentForm(activity, consentForm, onSuccess, onFailure)
    }

    companion object {
        @JvmStatic
        fun failSetup(onFailure: (Failure) -> Unit, failure: Failure): Any {
            SdkLogger.warn(LogMessage.UMP_FLOW_SETUP_END_FAILURE)
            return onFailure(failure)
        }

        /** The consent form's dismissal, shown if required. */
        @JvmStatic
        fun notifyFormShown(manager: UmpConsentManager, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, formError: FormError?) =
            manager.notifyFormShown(onSuccess, onFailure, formError)

        /** A loaded consent form's dismissal. */
        @JvmStatic
        fun notifyFormPresented(manager: UmpConsentManager, onSuccess: () -> Unit, onFailure: (Failure) -> Unit, formError: FormError?) =
            manager.onFormPresented(onSuccess, onFailure, formError)

        @JvmStatic
        fun notifyFormLoaded(onSuccess: (ConsentForm) -> Unit, form: ConsentForm) {
            SdkLogger.info(LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_END_SUCCESS)
            onSuccess(form)
        }

        @JvmStatic
        fun notifyFormLoadFailure(onFailure: (Failure) -> Unit, error: FormError) {
            SdkLogger.warn(
                LogMessage.UMP_FLOW_UMP_CONSENT_FORM_LOAD_END_FAILURE,
                error.errorCode,
                error.message
            )
            // Load errors are reported as UMP_CONSENT_FORM_LOAD_FAILURE, which is kept separate
            // from show failures.
            onFailure(Failure.fromUMPError(Failure.FailureType.UMP_CONSENT_FORM_LOAD_FAILURE, error))
        }

        @JvmStatic
        fun notifyUpdateFailure(
            onFailure: (Failure) -> Unit,
            error: FormError
        ) {
            SdkLogger.warn(
                LogMessage.UMP_FLOW_UMP_CONSENT_UPDATE_END_FAILURE,
                error.errorCode,
                error.message
            )
            // Errors from the consent-information update are reported as
            // UMP_CONSENT_INFO_UPDATE_FORM_UNAVAILABLE.
            onFailure(
                Failure.fromUMPError(
                    Failure.FailureType.UMP_CONSENT_INFO_UPDATE_FORM_UNAVAILABLE,
                    error
                )
            )
        }

        /** The three flows' end step: the consent is read again before the caller hears of it. */
        @JvmStatic
        fun refreshConsentOnStart(manager: UmpConsentManager, activity: Activity, onSuccess: () -> Unit) {
            // refreshConsent may call onConsentChanged, so that listener runs before onSuccess.
            manager.refreshConsent(activity)
            onSuccess()
        }

        /**
         * Only delegates to refreshConsentOnStart, as refreshConsentForResult does below.
         */
        @JvmStatic
        fun refreshConsentOnCreate(manager: UmpConsentManager, activity: Activity, onSuccess: () -> Unit) =
            refreshConsentOnStart(manager, activity, onSuccess)

        @JvmStatic
        fun refreshConsentForResult(manager: UmpConsentManager, activity: Activity, onSuccess: () -> Unit) =
            refreshConsentOnStart(manager, activity, onSuccess)
    }
}
