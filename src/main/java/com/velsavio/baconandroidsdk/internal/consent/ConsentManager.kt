package com.velsavio.baconandroidsdk.internal.consent

import android.app.Activity
import android.content.Context

import com.velsavio.baconandroidsdk.internal.api.ForgetUserController
import com.velsavio.baconandroidsdk.internal.api.consent.ConsentInternalListener
import com.velsavio.baconandroidsdk.internal.api.consent.ConsentListenerHolder
import com.velsavio.baconandroidsdk.internal.data.repo.DeviceIdRepo
import com.velsavio.baconandroidsdk.internal.log.logInfo
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.config.CmpConfig
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType

/**
 * Class to handle the whole SDK Consent flow.
 */
internal class ConsentManager(
    private val baconService: ForgetUserController = ForgetUserController(),
    private val callbackRepo: ConsentListenerHolder,
) {
    /** Consent Data obtained from the Bacon Service */
    var consentData: ConsentData = ConsentData()
        /**
         * Only the setup success callback replaces this, so it keeps the empty default until
         * consent data has been fetched.
         */
        private set

    // region Fields

    private val targetedAdsFactory = TargetedAdsPopupFactory(::scheduleSendConsentOnFormSuccess)

    /**
     * Both factories share one submit callback, so a successful form of either type sends its
     * consent type with the current consentData.
     */
    private val privacyPolicyFactory = PrivacyPolicyPopupFactory(::scheduleSendConsentOnFormSuccess)

    /** Form for "Targeted Ads" consent type */
    private var targetedAdsForm: ConsentForm = targetedAdsFactory.createDefaultState()

    /** Form for "Privacy Policy" consent type */
    private var privacyPolicyForm: ConsentForm = privacyPolicyFactory.createDefaultState()
    // endregion

    /**
     * Setup consent objects.
     * The Bacon service is started for the User.
     * Then we obtain the consent data from the backend and set up both consent forms with it.
     */
    fun setup(
        userId: String,
        tokenConfig: TokenConfig,
        cmpConfig: CmpConfig,
        apiConfig: ApiConfig,
        deviceIdRepo: DeviceIdRepo,
        activity: Activity,
    ) {
        // Each setup step reports failure through onSetupFailure, and setupConsent is reached only
        // when every step succeeds.
        logInfo("\ud83d\udee0\ufe0f Setting up...")

        // Start the Bacon service
        val itemConfigFailure =
            baconService.start(
                context = activity,
                userId = userId,
                tokenConfig = tokenConfig,
                apiConfig = apiConfig,
                deviceIdRepo = deviceIdRepo,
            )

        // A start failure is reported and setup stops, so consent data is never fetched for a
        // service that did not start.
        if (itemConfigFailure != null) {
            callbackRepo.wrapped.onSetupFailure(itemConfigFailure)
            return
        }

        // Bacon service is started, we are ready to get the consent data
        baconService.fetchConsentData(
            shouldForceImmediateResponse = false,
            underAgeOfConsent = cmpConfig.underAgeOfConsent,
            onSuccess = { consentData, forceShowPopupDialog ->
                this.consentData = consentData

                privacyPolicyForm = privacyPolicyFactory.resolveState(consentData)
                privacyPolicyForm.setup(
                    activity = activity,
                    forceShowPopupDialog = forceShowPopupDialog,
                    onSuccess = {
                        targetedAdsForm = targetedAdsFactory.resolveState(consentData, cmpConfig)
                        targetedAdsForm.setup(
                            activity = activity,
                            forceShowPopupDialog = forceShowPopupDialog,
                            onSuccess = {
                                logInfo("\ud83d\udee0\ufe0f Setting up completed")
                                onSetupFinished()
                            },
                            onError = callbackRepo.wrapped::onSetupFailure,
                        )
                    },
                    onError = callbackRepo.wrapped::onSetupFailure,
                )
            },
            onFailure = callbackRepo.wrapped::onSetupFailure,
        )
    }

    /**
     * Reset both consent forms to their default state and reset the Bacon service.
     */
    @Throws(InterruptedException::class)
    fun reset(context: Context) {
        logInfo("\ud83c\udf00 Resetting...")

        // Reset the Targeted Ads form
        targetedAdsForm.reset(context)
        // The old form is reset before being replaced so it can clear its stored state with the
        // given context.
        targetedAdsForm = targetedAdsFactory.createDefaultState()

        // Reset the Privacy Policy form
        privacyPolicyForm.reset(context)
        // Forms are reset before the service, so no form callback submits consent after the
        // service has been reset.
        privacyPolicyForm = privacyPolicyFactory.createDefaultState()

        // Reset the Bacon service
        baconService.reset()

        logInfo("\u2705 Finished resetting.")
    }

    /**
     * Show the Consent form if the Consent Type require it to be displayed.
     */
    fun showConsentForm(
        activity: Activity,
        consentType: ConsentType,
    ) {
        // Each consent type has its own form; the when is exhaustive, so a new ConsentType must be
        // handled here and in the other dispatching methods.
        when (consentType) {
            ConsentType.PrivacyPolicy -> {
                // The success and failure callbacks are built per call so they report the consent
                // type that was requested.
                privacyPolicyForm.showFormIfRequired(
                    activity = activity,
                    onSuccess = onDismissSuccess(consentType),
                    onFailure = onDismissFailed(consentType),
                    onShow = ConsentTypeTask(this, consentType, 3),
                )
            }
            ConsentType.TargetedAds -> {
                targetedAdsForm.showFormIfRequired(
                    activity = activity,
                    onSuccess = onDismissSuccess(consentType),
                    onFailure = onDismissFailed(consentType),
                    onShow = ConsentTypeTask(this, consentType, 3),
                )
            }
        }
    }

    /**
     * Show the Consent form regardless of the Consent Type state.
     */
    fun showManageConsentForm(
        activity: Activity,
        consentType: ConsentType,
    ) {
        when (consentType) {
            ConsentType.PrivacyPolicy -> {
                // Unlike showConsentForm, this shows the form whatever its state, and reports
                // through the manage callbacks.
                privacyPolicyForm.showManageForm(
                    activity = activity,
                    onSuccess = ConsentTypeTask(this, consentType, 2),
                    onFailure = ConsentFailureHandler(this, consentType, 0),
                    onShow = ConsentTypeTask(this, consentType, 1),
                )
            }
            ConsentType.TargetedAds -> {
                targetedAdsForm.showManageForm(
                    activity = activity,
                    onSuccess = ConsentTypeTask(this, consentType, 2),
                    onFailure = ConsentFailureHandler(this, consentType, 0),
                    onShow = ConsentTypeTask(this, consentType, 1),
                )
            }
        }
    }

    /**
     * Method to locally set consent status for each consent type.
     *
     * @param consentType Consent Type to set consent data.
     * @param value Whether this Consent Type is enabled or disabled for this user.
     */
    fun setConsent(
        consentType: ConsentType,
        value: Boolean,
    ) {
        when (consentType) {
            ConsentType.PrivacyPolicy -> {
                // Only the local form is updated here; submission to the service happens through
                // the factory's success callback.
                privacyPolicyForm.setConsent(value)
            }
            ConsentType.TargetedAds -> {
                targetedAdsForm.setConsent(value)
            }
        }
    }

    /**
     * Equivalent to reading callbackRepo.wrapped directly, as the other callbacks do.
     */
    private fun getConsentCallback(): ConsentInternalListener = callbackRepo.wrapped

    private fun scheduleSendConsentOnFormSuccess(consent: Consent) {
        // Sends the consentData held at call time, which is the default until setup has fetched
        // data.
        baconService.submitConsent(consent.consentType, consentData)
    }

    // region Callbacks

    private fun onSetupFinished() {
        // Called only after both forms finish setup, privacy policy first and then targeted ads.
        callbackRepo.wrapped.setupConsent()
    }

    private fun onDismissSuccess(consentType: ConsentType): () -> Unit {
        return ConsentTypeTask(this, consentType, 0)
    }

    private fun onDismissFailed(consentType: ConsentType): (error: Failure) -> Unit {
        return ConsentFailureHandler(this, consentType, 1)
    }
    // endregion

    companion object {
        // The forms' callbacks, reported for the consent type they were shown for.
        @JvmStatic
        fun requestConsentForm(manager: ConsentManager, consentType: ConsentType) {
            manager.callbackRepo.wrapped.showConsentFormIfRequired(consentType)
        }

        @JvmStatic
        fun forwardManageConsentFormExternally(manager: ConsentManager, consentType: ConsentType) {
            manager.callbackRepo.wrapped.onManageConsentFormExternally(consentType)
        }

        @JvmStatic
        fun forwardFormShown(manager: ConsentManager, consentType: ConsentType) {
            manager.callbackRepo.wrapped.manageConsentForm(consentType)
        }

        @JvmStatic
        fun forwardShowConsentFormExternally(manager: ConsentManager, consentType: ConsentType) {
            manager.callbackRepo.wrapped.onShowConsentFormIfRequiredExternally(consentType)
        }

        @JvmStatic
        fun forwardFormFailure(manager: ConsentManager, consentType: ConsentType, error: Failure) {
            manager.callbackRepo.wrapped.manageConsentFormFailed(consentType, error)
        }

        @JvmStatic
        fun forwardDismissFailure(manager: ConsentManager, consentType: ConsentType, error: Failure) {
            manager.callbackRepo.wrapped.showConsentFormIfRequiredFailed(consentType, error)
        }
    }
}
