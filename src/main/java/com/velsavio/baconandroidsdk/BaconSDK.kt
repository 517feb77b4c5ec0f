package com.velsavio.baconandroidsdk

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.BaconSdkApi
import com.velsavio.baconandroidsdk.internal.consent.ump.UmpDebugConfig
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.FakeAgeAssessmentConfig
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.config.CmpConfig
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.consent.UMPDebugGeography
import com.velsavio.baconandroidsdk.model.forget.DeletionType
import unnamed.ExperimentalApi

/**
 * Public entry point. Every call is forwarded to BaconSdkApi, so this object keeps no state of its
 * own.
 */
object BaconSDK {

    // ==================== MAIN API ====================

    /**
     * Configure the JWT token for the given user.
     * @return null on success, or a [Failure] on failure.
     */
    fun setJwtToken(context: Context, userId: String, tokenConfig: TokenConfig): Failure? {
        // Returns null on success and a Failure otherwise. Callers must check the result because
        // no exception is thrown.
        return BaconSdkApi.initialise(context, userId, tokenConfig)
    }

    /**
     * Set up consent; results are reported to [listener].
     */
    fun setupConsent(
        activity: Activity,
        userId: String,
        tokenConfig: TokenConfig,
        apiConfig: ApiConfig,
        cmpConfig: CmpConfig,
        listener: ConsentListener
    ) {
        // Takes both token and API config so consent can start without calling setJwtToken or
        // setApiConfig first. Results reach the listener, not a return value.
        BaconSdkApi.setup(activity, userId, tokenConfig, apiConfig, cmpConfig, listener)
    }

    /**
     * Configure consent-flow API settings (primary API path).
     */
    fun setApiConfig(context: Context, apiConfig: ApiConfig) {
        // Stores the API config through the age initialiser. The age-gating config call below
        // shares this path.
        BaconSdkApi.initialiseAge(context, apiConfig)
    }

    /**
     * Configure age-gating API settings; delegates to [setApiConfig].
     */
    @ExperimentalApi
    fun setAgeGatingApiConfig(context: Context, apiConfig: ApiConfig) {
        setApiConfig(context, apiConfig)
    }

    // ==================== CONSENT API ====================

    /**
     * Fetch consent data.
     */
    fun getConsentData() {
        BaconSdkApi.fetchData()
    }

    /**
     * Show the consent form if required.
     */
    fun showConsentFormIfRequired(type: ConsentType, activity: Activity) {
        BaconSdkApi.requestConsent(activity, type)
    }

    /**
     * Submit the user's consent choice.
     */
    fun setUserAnswer(type: ConsentType, answer: Boolean) {
        BaconSdkApi.setUserConsentAnswer(type, answer)
    }

    /**
     * Open the consent management form.
     */
    fun manageConsentForm(type: ConsentType, activity: Activity) {
        BaconSdkApi.manageConsent(activity, type)
    }

    // ==================== AGE/FORGET API ====================

    /**
     * Register the age gating listener.
     */
    @JvmOverloads
    fun setupAgeGating(
        listener: AgeGatingListener,
        useExternalPopup: Boolean = false
    ) {
        // With useExternalPopup set to true, the SDK is set to hand the age prompt to the caller
        // instead of showing its own.
        BaconSdkApi.setAgeGatingListener(listener, useExternalPopup)
    }

    /**
     * Check whether the store age signals API is available.
     */
    fun isStoreAgeSignalsApiAvailable(activity: Activity): Boolean {
        // Despite its name, this returns the result of BaconSdkApi.isAgeGatingRequired for the
        // given activity.
        return BaconSdkApi.isAgeGatingRequired(activity)
    }

    /**
     * Submits the age the user entered. No range check is made here.
     */
    fun setUserAgeAnswer(age: Int) {
        BaconSdkApi.setUserAgeAnswer(age)
    }

    /**
     * Request an age assessment.
     */
    fun requestAgeAssessment(activity: Activity) {
        // The outcome is delivered to the listener registered through setupAgeGating.
        BaconSdkApi.showAgeGating(activity)
    }

    /**
     * Register the feature restrictions listener.
     */
    fun setupFeatureRestrictions(listener: FeatureRestrictionsListener) {
        BaconSdkApi.setFeatureRestrictionsListener(listener)
    }

    /**
     * Fetch feature restrictions.
     */
    fun getFeatureRestrictions() {
        BaconSdkApi.fetchFeatureRestrictions()
    }

    /** Register the user-deletion / forget listener. */
    fun setupUserDeletion(listener: UserDeletionListener) {
        BaconSdkApi.setUserDeletionListener(listener)
    }

    /** Fetch current forget status. */
    fun fetchForgetStatus() {
        BaconSdkApi.fetchForgetStatus()
    }

    /** Schedule user account deletion. */
    fun forgetUser(deletionType: DeletionType) {
        BaconSdkApi.forgetUser(deletionType)
    }

    /** Cancel a pending deletion request. */
    fun cancelForgetUser() {
        BaconSdkApi.cancelForgetUser()
    }

    /**
     * Show the account-deletion form if required.
     */
    @JvmOverloads
    fun showAccountDeletionFormIfRequired(activity: Activity, external: Boolean = false) {
        // With external set to true, the form is meant to be shown by the caller. This is passed
        // straight to BaconSdkApi.
        BaconSdkApi.showAccountDeletionForm(activity, external)
    }

    /**
     * Close any open external account-deletion form.
     */
    fun closeExternalAccountDeletionForm() {
        // This delegates to BaconSdkApi.showPendingForgetUserForm.
        BaconSdkApi.showPendingForgetUserForm()
    }

    // ==================== DEBUG / TEST HELPERS ====================

    /**
     * Register test device advertising identifiers.
     */
    fun setTestDeviceAdvertisingIdentifiers(context: Context, deviceIdentifiers: Collection<String>) {
        // Device IDs are stored through UmpDebugConfig with the given context.
        UmpDebugConfig.addTestDeviceIds(context, deviceIdentifiers)
    }

    /**
     * Set the test device geography for consent checks.
     */
    fun setTestDeviceGeography(context: Context, geography: UMPDebugGeography) {
        UmpDebugConfig.setDebugGeography(context, geography)
    }

    /**
     * Enables or disables automatic underage account deletion.
     * USE WITH EXTREME CAUTION.
     *
     * @param enabled Set to `true` to enable automatic underage account deletion, `false` to disable it.
     */
    fun setAutoUnderageDeletion(enabled: Boolean) {
        // This forwards the flag to BaconSdkApi.setDebugEnabled.
        BaconSdkApi.setDebugEnabled(enabled)
    }

    /**
     * Enables or disables debug logging for the SDK.
     *
     * @param debugLogs `true` to enable debug logs, `false` to disable.
     */
    fun setLoggingDebug(debugLogs: Boolean) {
        BaconSdkApi.enableDebugLogs(debugLogs)
    }

    /**
     * Enables or disables forced age gating for debugging purposes.
     *
     * @param force `true` to force age gating, `false` to disable.
     */
    fun setDebugForceAgeGating(force: Boolean) {
        BaconSdkApi.forceAgeGating(force)
    }

    /**
     * Allows forcing the custom age UI; delegates to [setDebugForceCustomAgeUI].
     *
     * @param force `true` to force custom ui, `false` to disable.
     */
    @ExperimentalApi
    fun setForceCustomAgeUI(force: Boolean) {
        // Same as setDebugForceCustomAgeUI; both reach BaconSdkApi.forceCustomUI.
        setDebugForceCustomAgeUI(force)
    }


    fun setDebugForceCustomAgeUI(force: Boolean) {
        BaconSdkApi.forceCustomUI(force)
    }

    /**
     * Either header value may be null. This always returns true, whatever BaconSdkApi does.
     */
    fun setDebugNetworkOrigin(xForwardedFor: String?, cloudFrontViewerAddress: String?): Boolean {
        BaconSdkApi.setDebugNetworkOrigin(xForwardedFor, cloudFrontViewerAddress)
        return true
    }

    /**
     * Resets the SDK.
     */
    fun reset(context: Context): Boolean {
        // Returns the outcome reported by the reset.
        return BaconSdkApi.resetSdk(context)
    }

    @ExperimentalApi
    fun resetAge() {
        // Clears the cached age data.
        BaconSdkApi.resetAgeCache()
    }

    /**
     * Resets the cached age data to defaults instead of clearing it.
     */
    fun setDebugAgeToDefault() {
        BaconSdkApi.resetAgeCacheToDefault()
    }

    /**
     * Same effect as setDebugFakeAgeAssessmentConfig. A null config is passed on unchanged.
     */
    @ExperimentalApi
    fun setDebugFakeSignalsConfig(config: FakeAgeAssessmentConfig?) {
        BaconSdkApi.setFakeAgeAssessment(config)
    }

    fun setDebugFakeAgeAssessmentConfig(config: FakeAgeAssessmentConfig?) {
        BaconSdkApi.setFakeAgeAssessment(config)
    }

    /**
     * A null value is forwarded unchanged to the override.
     */
    fun setDebugFeatureRestrictions(data: FeatureRestrictionsData?) {
        BaconSdkApi.overrideFeatureRestrictions(data)
    }
}
