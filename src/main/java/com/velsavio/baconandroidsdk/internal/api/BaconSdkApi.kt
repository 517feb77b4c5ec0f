/*
 * Gathers the SDK's public calls into one singleton facade that connects shared preference
 * storage, the listener holders, the consent manager, the age gate controller, the forget-user
 * controller and telemetry. Most public calls first register a listener if one is given. They then
 * hand a block to ApiCoordinator.runApi with an operation tag and a failure step from failureStep,
 * so the work and its error path go through one coordinator. Results reach the host through each
 * holder's `wrapped` listener, and several internal steps close their operation with
 * ApiCoordinator.finishApi. Age results are cached in cachedAgeData and reused by forgetUser. A
 * deletion form shown by the host parks its status in pendingForgetStatus until
 * showPendingForgetUserForm delivers it. Every path that builds a DeviceIdRepo first calls
 * storage.ensurePrefs with a context.
 */
package com.velsavio.baconandroidsdk.internal.api

import android.app.Activity
import android.content.Context
import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.age.AgeGateController
import com.velsavio.baconandroidsdk.internal.age.AgeModuleInstaller
import com.velsavio.baconandroidsdk.internal.age.policy.PolicyResultMapper
import com.velsavio.baconandroidsdk.internal.api.age.AgeGatingListenerHolder
import com.velsavio.baconandroidsdk.internal.api.consent.ConsentListenerFactoryImpl
import com.velsavio.baconandroidsdk.internal.api.consent.ConsentListenerHolder
import com.velsavio.baconandroidsdk.internal.api.deletion.UserDeletionApi
import com.velsavio.baconandroidsdk.internal.api.restrictions.FeatureRestrictionsApi
import com.velsavio.baconandroidsdk.internal.consent.ConsentManager
import com.velsavio.baconandroidsdk.internal.data.dao.LastTimestampStore
import com.velsavio.baconandroidsdk.internal.data.dao.SharedPrefsRepo
import com.velsavio.baconandroidsdk.internal.data.repo.DeviceIdRepo
import com.velsavio.baconandroidsdk.internal.datadog.DatadogAgeMetricReporter
import com.velsavio.baconandroidsdk.internal.forget.AgeGatingPolicy
import com.velsavio.baconandroidsdk.internal.forget.ForgetDialogs
import com.velsavio.baconandroidsdk.internal.forget.UnderageDeletionCanceller
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.log.SdkLogConfig
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.age.AgePolicy
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import com.velsavio.baconandroidsdk.model.age.FakeAgeAssessmentConfig
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.config.CmpConfig
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.forget.DeletionType
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus
import com.velsavio.baconandroidsdk.model.forget.toDeletionRequestType
import unnamed.CallbackDispatcher

/**
 * As a Kotlin object, every field below is created once per process and shared by all callers and
 * threads.
 */
object BaconSdkApi {

    /**
     * Read only when it is passed to the under-age deletion helpers, and changed only by
     * setDebugEnabled.
     */
    @Volatile
    private var debugEnabled = false

    /**
     * Written by AgeGatingCallback.onSuccess and cleared by both age cache resets;
     * forgetUserInternal reads it before falling back to the repository. Volatile so a value
     * written from a callback thread is seen by later calls.
     */
    @Volatile
    private var cachedAgeData: AgeGatingData? = null
    /**
     * Set only on the external branch of onForgetStatusLoaded, and consumed by
     * showPendingForgetUserForm.
     */
    @Volatile
    private var pendingForgetStatus: ForgetUserStatus? = null

    /**
     * One storage instance backs every DeviceIdRepo and LastTimestampStore created here, so they
     * all see the same preferences.
     */
    private val storage = SharedPrefsRepo()
    /**
     * Holds the age gating listener; `wrapped` is the target of every age callback below.
     */
    private val ageApi = AgeGatingListenerHolder()
    /**
     * The factory gets two lambdas that read consentManager only when invoked. This matters
     * because consentManager is declared further down and is initialised after this holder.
     */
    private val consentApi = ConsentListenerHolder(
        ConsentListenerFactoryImpl(
            { currentConsentData() },
            { consentReset() },
        ),
    )
    /**
     * Holders for the feature restrictions and user deletion listeners, filled by the matching
     * set…Listener calls.
     */
    private val restrictionsApi = FeatureRestrictionsApi()
    private val deletionApi = UserDeletionApi()
    private val forgetUserController = ForgetUserController()
    /**
     * Needs forgetUserController and consentApi, so it has to be declared after both of them.
     */
    private val consentManager = ConsentManager(forgetUserController, consentApi)
    /**
     * Starts from AgePolicy.DEFAULT; the debug setters below change its flags in place later.
     */
    private val ageManager = AgeGateController(AgePolicy.DEFAULT)
    /**
     * Set up in two places: setup passes it the activity, and initialiseAge gives it a timestamp
     * store.
     */
    private val telemetry = DatadogAgeMetricReporter()

    fun initialise(
        context: Context,
        userId: String,
        tokenConfig: TokenConfig,
    ): Failure? {
        // Not run through the coordinator, so a start failure comes back as the return value; null
        // means the controller started. The endpoint is supplied later by initialiseAge.
        storage.ensurePrefs(context)
        return forgetUserController.startWithoutEndpoint(
            context,
            userId,
            tokenConfig,
            DeviceIdRepo(storage),
        )
    }

    fun setup(
        activity: Activity,
        userId: String,
        tokenConfig: TokenConfig,
        apiConfig: ApiConfig,
        cmpConfig: CmpConfig,
        listener: ConsentListener,
    ) {
        // Telemetry is set up and the listener registered before the block runs, so anything the
        // block reports through consentApi already has a target.
        telemetry.setup(activity, apiConfig)
        consentApi.register(listener)
        ApiCoordinator.runApi(
            operation = ApiOperation.SETUP,
            block = { setupConsent(activity, userId, tokenConfig, cmpConfig, apiConfig) },
            onFailure = failureStep(1),
        )
    }

    /**
     * Also runs outside the coordinator. It prepares storage, gives telemetry a timestamp store
     * over the same preferences, installs the age module, and gives the forget controller its
     * endpoint.
     */
    fun initialiseAge(context: Context, apiConfig: ApiConfig) {
        storage.ensurePrefs(context)
        telemetry.configure(apiConfig, LastTimestampStore(storage, null))
        AgeModuleInstaller.install(ageManager, context, apiConfig)
        forgetUserController.configureEndpoint(context, apiConfig, DeviceIdRepo(storage))
    }

    /**
     * useExternalPopup defaults to false. The block stores the flag on ageManager, wires its ready
     * hook, and then marks the setup as finished.
     */
    fun setAgeGatingListener(listener: AgeGatingListener, useExternalPopup: Boolean = false) {
        ageApi.register(listener)
        ApiCoordinator.runApi(
            operation = ApiOperation.AGE_GATING_SETUP,
            block = { enableExternalPopup(useExternalPopup) },
            onFailure = failureStep(3),
        )
    }

    /**
     * Asks telemetry to probe the age store passively, then hands the consent data to the
     * listener. A failure is reported on the consent listener.
     */
    fun fetchData() {
        // The passive age store probe runs before the consent data request, inside the same block.
        ApiCoordinator.runApi(
            operation = ApiOperation.DATA,
            block = { probeAgeStore(); consentApi.wrapped.requestConsentData() },
            onFailure = failureStep(4),
        )
    }

    /**
     * The controller does the work; the success and failure callbacks are built in
     * fetchFeatureRestrictionsInternal.
     */
    fun fetchFeatureRestrictions() {
        ApiCoordinator.runApi(
            operation = ApiOperation.FEATURE_RESTRICTIONS,
            block = { fetchFeatureRestrictionsInternal() },
            onFailure = failureStep(5),
        )
    }

    /**
     * Registration happens here, outside the block. The block itself only marks
     * FEATURE_RESTRICTIONS_SETUP as succeeded.
     */
    fun setFeatureRestrictionsListener(listener: FeatureRestrictionsListener) {
        restrictionsApi.register(listener)
        ApiCoordinator.runApi(
            operation = ApiOperation.FEATURE_RESTRICTIONS_SETUP,
            block = { finishFeatureRestrictionsSetup() },
            onFailure = failureStep(6),
        )
    }

    /**
     * Setup failures here are deliberately dropped through the ignore step (kind 19), because no deletion
     * callback exists for them.
     */
    fun setUserDeletionListener(listener: UserDeletionListener) {
        // Like the restrictions setup, the block only closes the USER_DELETION operation as
        // succeeded.
        deletionApi.register(listener)
        ApiCoordinator.runApi(
            operation = ApiOperation.USER_DELETION,
            block = { finishUserDeletion() },
            onFailure = failureStep(19),
        )
    }

    fun requestConsent(activity: Activity, type: ConsentType) {
        // Request and manage share ConsentSupplier and ConsentFailureHandler, but pass opposite
        // numeric arguments: here 1 and 0, in manageConsent 0 and 1.
        ApiCoordinator.runApi(
            operation = ApiOperation.REQUEST,
            block = ConsentSupplier(activity, type, 1),
            onFailure = ConsentFailureHandler(type, 0),
        )
    }

    fun manageConsent(activity: Activity, type: ConsentType) {
        ApiCoordinator.runApi(
            operation = ApiOperation.MANAGE,
            block = ConsentSupplier(activity, type, 0),
            onFailure = ConsentFailureHandler(type, 1),
        )
    }

    fun setUserConsentAnswer(type: ConsentType, answer: Boolean) {
        // The block is a ConsentActionTask that takes the type and answer directly.
        // applyUserConsentAnswer below is the facade's step that stores an answer and closes
        // SET_USER_ANSWER.
        ApiCoordinator.runApi(
            operation = ApiOperation.SET_USER_ANSWER,
            block = ConsentActionTask(1, type, answer),
            onFailure = failureStep(7),
        )
    }

    fun fetchForgetStatus() {
        // checkScheduledDeletionInternal splits the result into scheduled, not scheduled and
        // failure.
        ApiCoordinator.runApi(
            operation = ApiOperation.FETCH_FORGET_STATUS,
            block = { checkScheduledDeletionInternal() },
            onFailure = failureStep(8),
        )
    }

    fun showAccountDeletionForm(activity: Activity, external: Boolean) {
        // The block is a ConsentActionTask built from the activity and the external flag.
        ApiCoordinator.runApi(
            operation = ApiOperation.SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED,
            block = ConsentActionTask(activity, external),
            onFailure = failureStep(9),
        )
    }

    fun showPendingForgetUserForm() {
        // Clears the stored status before notifying. For example, after an external form parks
        // status S, the first call delivers S and a second call returns without notifying.
        val pending = pendingForgetStatus ?: return
        pendingForgetStatus = null
        deletionApi.wrapped.onShowAccountDeletionFormIfRequiredSuccess(pending)
    }

    fun forgetUser(deletionType: DeletionType) {
        ApiCoordinator.runApi(
            operation = ApiOperation.FORGET_USER,
            block = { forgetUserInternal(deletionType) },
            onFailure = failureStep(10),
        )
    }

    fun cancelForgetUser() {
        ApiCoordinator.runApi(
            operation = ApiOperation.CANCEL_FORGET_USER,
            block = { cancelForgetUserInternal() },
            onFailure = failureStep(11),
        )
    }

    fun showAgeGating(activity: Activity) {
        ApiCoordinator.runApi(
            operation = ApiOperation.SHOW_AGE_GATING,
            block = { showAgeGatingInternal(activity) },
            onFailure = failureStep(12),
        )
    }

    /**
     * Answers directly from the controller, with no coordinator and no listener involved.
     */
    fun isAgeGatingRequired(activity: Activity): Boolean =
        ageManager.isGoogleAdapterAvailable(activity)

    fun enableDebugLogs(debugLogs: Boolean) {
        SdkLogger.debug(this, "📝 ${if (debugLogs) "Enabling" else "Disabling"} debug logs...")
        SdkLogConfig.setDebugLogs(debugLogs)
        SdkLogger.debug(this, "✅ ${if (debugLogs) "Enabling" else "Disabling"} debug logs finished.")
    }

    fun setDebugNetworkOrigin(xForwardedFor: String?, cloudFrontViewerAddress: String?): Boolean {
        SdkLogger.debug(
            this@BaconSdkApi,
            "⚒️ Setting debug network origin. X-Forwarded-For: $xForwardedFor, CloudFront-Viewer-Address: $cloudFrontViewerAddress",
        )
        // Stored as static values on the HTTP client; passing null stores null for that header
        // value.
        ConsentHttpClient.forwardedForAddress = xForwardedFor
        ConsentHttpClient.viewerAddress = cloudFrontViewerAddress
        SdkLogger.debug(this@BaconSdkApi, "✅ Finished setting debug network origin.")
        // Always returns true, whatever values were given.
        return true
    }

    fun setUserAgeAnswer(age: Int) {
        ApiCoordinator.runApi(
            operation = ApiOperation.AGE_SET_USER_ANSWER,
            block = { submitUserAgeAnswer(age) },
            onFailure = failureStep(13),
        )
    }

    /**
     * Logs a warning and returns false without touching the context or any state.
     */
    fun resetSdk(context: Context): Boolean {
        SdkLogger.info(this@BaconSdkApi, "🌀 Resetting BaconSDK...")
        SdkLogger.warn(this@BaconSdkApi, "❌ Unexpected API call 'reset' on non debug build.")
        return false
    }

    fun resetAgeCache() {
        // Clears all three age caches: the controller's, telemetry's date cache, and
        // cachedAgeData. Clearing the last one keeps a later forgetUser from reusing old age data.
        ageManager.resetAgeCache()
        telemetry.clearDateCache()
        setCachedAgeData(null)
        SdkLogger.info(this@BaconSdkApi, "✅ Finished resetting age cache.")
    }

    fun forceAgeGating(force: Boolean) {
        // The debug setters below write controller properties directly, outside the coordinator,
        // and take effect when the controller next reads them.
        ageManager.isDebugForceAgeGating = force
        SdkLogger.debug(this@BaconSdkApi, "⚒️ DEBUG force age gating ${if (force) "enabled" else "disabled"}")
    }

    fun setFakeAgeAssessment(config: FakeAgeAssessmentConfig?) {
        ageManager.fakeConfig = config
        SdkLogger.debug(this@BaconSdkApi, "⚒️ Fake age assessment ${if (config != null) "enabled — $config" else "disabled"}")
    }

    fun overrideFeatureRestrictions(data: FeatureRestrictionsData?) {
        ageManager.featureRestrictionsOverride = data
        // With two restrictions, the log reads "with 2 restriction(s)" after the region.
        if (data != null) {
            SdkLogger.debug(this@BaconSdkApi, "⚒️ DEBUG feature restrictions override enabled for region ${data.region} with ${data.restrictions.size} restriction(s)")
        } else {
            SdkLogger.debug(this@BaconSdkApi, "⚒️ DEBUG feature restrictions override disabled")
        }
    }

    fun forceCustomUI(force: Boolean) {
        ageManager.isCustomUiForced = force
        SdkLogger.debug(this@BaconSdkApi, "⚒️ forceCustomUI ${if (force) "enabled" else "disabled"}")
    }

    /**
     * Only the under-age deletion helpers read this flag.
     */
    fun setDebugEnabled(enabled: Boolean) { debugEnabled = enabled }

    fun resetAgeCacheToDefault() {
        // Performs the same three clearing steps as resetAgeCache; only the log message differs.
        ageManager.resetAgeCache()
        telemetry.clearDateCache()
        setCachedAgeData(null)
        SdkLogger.info(this@BaconSdkApi, "✅ Finished resetting age cache to default.")
    }

    private fun showAgeGatingInternal(activity: Activity) {
        // The failure listener is installed before the assessment starts, so failures raised
        // during it use step 15. The failures from runApi itself use step 12.
        ageManager.failureListener = failureStep(15)
        val delegate = AgeGatingCallback(activity)
        ageManager.requestAssessment(activity, delegate = delegate)
    }

    /** A failure step of the facade's calls, through the callback class's kind. */
    private fun failureStep(kind: Int) = PolicyResultMapper(kind) as (Failure) -> Unit

    // The facade's callback steps, each under the kind of the callback class that runs it.
    @JvmStatic fun handleFailureKind1(failure: Failure): Any = consentApi.wrapped.onSetupFailure(failure)
    /**
     * Several kinds share a listener method: 3, 15 and AgeGatingCallback.onFailure all reach
     * onAgeAssessmentFailed; 5, 6 and 16 reach onFeatureRestrictionsFailed; 10 and 23 reach
     * onForgetUserResultFailure. Each handler returns Any, so they all share one signature.
     */
    @JvmStatic fun handleFailureKind3(failure: Failure): Any = ageApi.wrapped.onAgeAssessmentFailed(failure)
    @JvmStatic fun handleFailureKind4(failure: Failure): Any = consentApi.wrapped.onConsentDataFailure(failure)
    @JvmStatic fun handleFailureKind5(failure: Failure): Any = restrictionsApi.wrapped.onFeatureRestrictionsFailed(failure)
    @JvmStatic fun handleFailureKind6(failure: Failure): Any = restrictionsApi.wrapped.onFeatureRestrictionsFailed(failure)
    @JvmStatic fun handleFailureKind7(failure: Failure): Any = consentApi.wrapped.onSetUserAnswerFailure(failure)
    @JvmStatic fun handleFailureKind8(failure: Failure): Any = deletionApi.wrapped.onFetchForgetStatusFailure(failure)
    @JvmStatic fun handleFailureKind9(failure: Failure): Any = deletionApi.wrapped.onShowAccountDeletionFormIfRequiredFailure(failure)
    @JvmStatic fun handleFailureKind10(failure: Failure): Any = deletionApi.wrapped.onForgetUserResultFailure(failure)
    @JvmStatic fun handleFailureKind11(failure: Failure): Any = deletionApi.wrapped.onCancelForgetUserResultFailure(failure)
    @JvmStatic fun handleFailureKind12(failure: Failure): Any = ageApi.wrapped.onAgeAssessmentRecoverableFailure(failure)
    @JvmStatic fun handleFailureKind13(failure: Failure): Any = ageApi.wrapped.onSetUserAgeAnswerFailure(failure)
    @JvmStatic fun handleFailureKind15(failure: Failure): Any = ageApi.wrapped.onAgeAssessmentFailed(failure)
    @JvmStatic fun handleFailureKind16(failure: Failure): Any = restrictionsApi.wrapped.onFeatureRestrictionsFailed(failure)
    @JvmStatic fun handleFailureKind17(failure: Failure): Any = reportFetchForgetStatusFailure(failure)
    @JvmStatic fun handleFailureKind18(failure: Failure): Any = cancelForgetUserFailed(failure)
    @JvmStatic fun handleFailureKind20(failure: Failure): Any = showAccountDeletionFailed(failure)
    @JvmStatic fun handleFailureKind21(failure: Failure): Any = accountDeletionFormFailedAgain(failure)
    @JvmStatic fun handleFailureKind23(failure: Failure): Any = deletionApi.wrapped.onForgetUserResultFailure(failure)
    /**
     * Runs the same step as setUserAgeAnswer's block, but without going through runApi.
     */
    @JvmStatic fun fromIntValue(answer: Int): Any = submitUserAgeAnswer(answer)
    @JvmStatic fun handleFeatureRestrictions(data: FeatureRestrictionsData): Any = restrictionsApi.wrapped.onFeatureRestrictionsAvailable(data)
    @JvmStatic fun handleForgetUserResult(result: ForgetUserResult): Any = forgetUserSucceeded(result)
    @JvmStatic fun handleForgetUserStatus(status: ForgetUserStatus): Any = forgetStatusScheduled(status)
    @JvmStatic fun handleForgetStatusLoaded(external: Boolean, activity: Activity, status: ForgetUserStatus): Any = onForgetStatusLoaded(external, activity, status)

    /** A consent form request's failure, for the listener. */
    @JvmStatic
    @JvmName("reportConsentFailure")
    internal fun reportConsentFailure(type: ConsentType, failure: Failure) {
        // The listener method for a failed consent form request; the fallback below reports a
        // failed manage form instead.
        consentApi.wrapped.showConsentFormIfRequiredFailed(type, failure)
    }

    /** A consent management form's failure, for the listener. */
    @JvmStatic
    @JvmName("reportConsentFailureFallback")
    internal fun reportConsentFailureFallback(type: ConsentType, failure: Failure) {
        consentApi.wrapped.manageConsentFormFailed(type, failure)
    }

    private fun setCachedAgeData(data: AgeGatingData?) {
        // The only writer of cachedAgeData, used both by the success callback and by the resets.
        cachedAgeData = data
    }

    private fun fetchForgetStatusNotScheduled() {
        // Called by the controller when no deletion is scheduled, as the second callback of
        // checkScheduledDeletionInternal.
        deletionApi.wrapped.onFetchForgetStatusNotScheduled()
    }

    private fun notifyUserMustBeBlockedDueToAge(data: AgeGatingData) {
        ageApi.wrapped.onUserMustBeBlockedDueToAge(data)
    }

    private fun ageAssessmentFailedNotify(failure: Failure) {
        ageApi.wrapped.onAgeAssessmentFailed(failure)
    }

    private fun setUserAgeAnswerFailed(failure: Failure) {
        ageApi.wrapped.onSetUserAgeAnswerFailure(failure)
    }

    private fun showAccountDeletionFailed(failure: Failure) {
        deletionApi.wrapped.onShowAccountDeletionFormIfRequiredFailure(failure)
    }

    private fun cancelForgetUserFailed(failure: Failure) {
        deletionApi.wrapped.onCancelForgetUserResultFailure(failure)
    }

    private fun consentReset() {
        // Used as the consent factory's reset lambda, so a reset makes the listener request
        // consent data again.
        consentApi.wrapped.requestConsentData()
    }

    private fun accountDeletionFormFailedAgain(failure: Failure) {
        deletionApi.wrapped.onShowAccountDeletionFormIfRequiredFailure(failure)
    }

    private fun forgetStatusScheduled(status: ForgetUserStatus) {
        deletionApi.wrapped.onFetchForgetStatusScheduled(status)
    }

    private fun reportFetchForgetStatusFailure(failure: Failure) {
        deletionApi.wrapped.onFetchForgetStatusFailure(failure)
    }

    private fun finishFeatureRestrictionsSetup() {
        ApiCoordinator.finishApi(ApiOperation.FEATURE_RESTRICTIONS_SETUP, true)
    }

    private fun probeAgeStore() {
        // Passes whether an age listener is registered, along with the controller whose store
        // telemetry probes.
        telemetry.probeStorePassively(ageManager, ageApi.isRegistered())
    }

    private fun enableExternalPopup(flag: Boolean) {
        // The ready hook tells the listener that age gating runs externally; the setup is then
        // closed as succeeded in every case.
        ageManager.apply {
            isUseExternalPopup = flag
            onReady = { ageGatingExternally() }
        }
        ApiCoordinator.finishApi(ApiOperation.AGE_GATING_SETUP, true)
    }

    private fun ageGatingExternally() {
        ageApi.wrapped.onAgeGatingExternally()
    }

    private fun submitUserAgeAnswer(answer: Int) {
        // A null failure means success. For example, if submitExternalAnswer returns failure f,
        // finishApi gets false and then onSetUserAgeAnswerFailure(f) runs, so the operation is
        // closed before the listener hears of it.
        val failure = ageManager.submitExternalAnswer(answer)
        ApiCoordinator.finishApi(ApiOperation.AGE_SET_USER_ANSWER, failure == null)
        if (failure != null) {
            setUserAgeAnswerFailed(failure)
        }
    }

    private fun fetchFeatureRestrictionsInternal() {
        // The success path goes through mapper kind 2 and the failure path through step 16, which
        // reaches onFeatureRestrictionsFailed.
        ageManager.fetchFeatureRestrictions(
            PolicyResultMapper(2) as (FeatureRestrictionsData) -> Unit,
            failureStep(16),
        )
    }

    private fun finishUserDeletion() {
        ApiCoordinator.finishApi(ApiOperation.USER_DELETION, true)
    }

    private fun setupConsent(
        activity: Activity,
        userId: String,
        tokenConfig: TokenConfig,
        cmpConfig: CmpConfig,
        apiConfig: ApiConfig,
    ) {
        // Preferences are ensured from the activity before a DeviceIdRepo is built over them.
        storage.ensurePrefs(activity)
        consentManager.setup(userId, tokenConfig, cmpConfig, apiConfig, DeviceIdRepo(storage), activity)
    }

    /**
     * Read fresh on every call, through the consent factory's first lambda.
     */
    private fun currentConsentData(): ConsentData = consentManager.consentData

    private fun showConsentFormInternal(activity: Activity, consentType: ConsentType) {
        consentManager.showConsentForm(activity, consentType)
    }

    private fun showManageConsentInternal(activity: Activity, consentType: ConsentType) {
        consentManager.showManageConsentForm(activity, consentType)
    }

    /** The form steps of manageConsent and requestConsent. */
    @JvmStatic
    @JvmName("openConsentForm")
    internal fun openConsentForm(activity: Activity, consentType: ConsentType) = showManageConsentInternal(activity, consentType)

    /**
     * Shows the form through showConsentForm. openConsentForm above goes through
     * showManageConsentForm instead.
     */
    @JvmStatic
    @JvmName("openConsentFormIfRequired")
    internal fun openConsentFormIfRequired(activity: Activity, consentType: ConsentType) = showConsentFormInternal(activity, consentType)

    internal fun applyUserConsentAnswer(consentType: ConsentType, consentStatus: Boolean) {
        // Has no failure branch: after storing the consent, it always closes SET_USER_ANSWER as
        // succeeded.
        consentManager.setConsent(consentType, consentStatus)
        ApiCoordinator.finishApi(ApiOperation.SET_USER_ANSWER, true)
    }

    private fun checkScheduledDeletionInternal() {
        // Three outcomes: a scheduled status through mapper kind 22, the not-scheduled notice, or
        // failure step 17.
        forgetUserController.checkScheduledDeletion(
            PolicyResultMapper(22) as (ForgetUserStatus) -> Unit,
            ::fetchForgetStatusNotScheduled,
            failureStep(17),
        )
    }

    private fun cancelForgetUserInternal() {
        // Success goes straight to the listener; failure step 18 reaches
        // onCancelForgetUserResultFailure.
        forgetUserController.cancelForgetRequest(
            ::cancelForgetUserSucceeded,
            failureStep(18),
        )
    }

    private fun forgetUserSucceeded(result: ForgetUserResult) {
        deletionApi.wrapped.onForgetUserResultSuccess(result)
    }

    internal fun fetchCachedDeletionInternal(external: Boolean, activity: Activity) {
        // A loaded status goes to a CallbackDispatcher built with the activity and the external
        // flag. The second callback reports success with a null status, and failures use step 20.
        forgetUserController.fetchCachedDeletion(
            CallbackDispatcher(activity, external) as (ForgetUserStatus) -> Unit,
            { onAccountDeletionSuccess(null) },
            failureStep(20),
        )
    }

    // An external form is shown by the host app; the status is kept until it reports back.
    private fun onForgetStatusLoaded(external: Boolean, activity: Activity, status: ForgetUserStatus) {
        if (external) {
            pendingForgetStatus = status
            deletionApi.wrapped.onShowAccountDeletionFormIfRequiredExternally(status)
        } else {
            // The in-app branch shows the dialog. Success reports the same status to the listener,
            // and failure uses step 21.
            ForgetDialogs.checkForgetStatus(
                activity,
                status,
                { onAccountDeletionSuccess(status) },
                failureStep(21),
            )
        }
    }

    private fun onAccountDeletionSuccess(status: ForgetUserStatus?) {
        // The status is null when it comes from the second callback of
        // fetchCachedDeletionInternal.
        deletionApi.wrapped.onShowAccountDeletionFormIfRequiredSuccess(status)
    }

    private fun forgetUserInternal(type: DeletionType) {
        // Cached data wins. If it is null and the controller has no repository, null is passed to
        // the range resolver.
        val ageData = cachedAgeData ?: ageManager.ageRepository?.load()
        val resolvedAgeRange = AgeGatingPolicy.resolveRequestRange(ageData)
        // The age range is only sent along with under-age deletions.
        val policyAgeRange = if (type == DeletionType.UnderAge) resolvedAgeRange else null
        // The public DeletionType is converted to the request type. Success goes through mapper
        // kind 14 and failure through step 23.
        forgetUserController.requestForget(
            type.toDeletionRequestType(),
            policyAgeRange,
            PolicyResultMapper(14) as (ForgetUserResult) -> Unit,
            failureStep(23),
        )
    }

    private fun cancelForgetUserSucceeded() {
        deletionApi.wrapped.onCancelForgetUserResultSuccess()
    }

    private fun requestUnderageDeletion(data: AgeGatingData) {
        // Both helpers receive the same debug flag, forget controller and deletion listener.
        UnderageDeletionCanceller.requestUnderageDeletion(debugEnabled, data, forgetUserController, deletionApi.wrapped)
    }

    private fun cancelUnderageDeletion(data: AgeGatingData) {
        UnderageDeletionCanceller.cancelUnderageDeletion(debugEnabled, data, forgetUserController, deletionApi.wrapped)
    }

    /**
     * A nested class, not inner, yet it can call the object's private members because they belong
     * to the single instance.
     */
    class AgeGatingCallback(private val activity: Activity) : AgeGateController.ResultDelegate {
        override fun onSuccess(result: AgeGatingData) {
            // Caching comes first, so a forgetUser started from a listener callback below sees
            // this result. After that come the metric, the under-age deletion request and the
            // cancel check, and only then the listener.
            setCachedAgeData(result)
            telemetry.emitAgeMetric(activity, result)
            requestUnderageDeletion(result)
            cancelUnderageDeletion(result)
            // Exactly one listener call happens per success: UNDER_13 leads to the block notice,
            // and any other status to onAgeGatingDataAvailable.
            if (result.assessment.status == AgeUserStatus.UNDER_13) {
                notifyUserMustBeBlockedDueToAge(result)
            } else {
                ageApi.wrapped.onAgeGatingDataAvailable(result)
            }
        }

        override fun onFailure(failure: Failure) {
            // Reaches the same listener method as failure kinds 3 and 15.
            ageAssessmentFailedNotify(failure)
        }
    }
}
