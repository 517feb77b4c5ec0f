/*
 * Bridges a Unity caller to the Android BaconSDK: each static entry point takes primitive
 * arguments (int codes for enums, nullable boxed values, arrays), rebuilds the SDK's model objects
 * through the types' fromCode lookups, and forwards the call. The four setup methods register
 * anonymous SDK listeners that flatten result objects back into ints, strings, arrays, maps and
 * booleans before calling the matching Unity callback interface. The private helpers at the end
 * fix those flat formats, such as the seven-int consent array and the -1, 0 and empty-string
 * values that stand for a missing field. The trigger methods return nothing, so whatever of their
 * outcomes this object passes on reaches Unity only through the listeners that the setup methods
 * registered.
 */
package com.velsavio.bacon.unity

import android.app.Activity
import androidx.annotation.Keep
import com.velsavio.baconandroidsdk.BaconSDK
import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus
import com.velsavio.baconandroidsdk.model.age.AgeFeatureRestriction
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.age.AgeRangeSource
import com.velsavio.baconandroidsdk.model.age.AgeSignificantChangeStatus
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import com.velsavio.baconandroidsdk.model.age.FakeAgeAssessmentConfig
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData
import com.velsavio.baconandroidsdk.model.config.ApiConfig
import com.velsavio.baconandroidsdk.model.config.CmpConfig
import com.velsavio.baconandroidsdk.model.config.CmpType
import com.velsavio.baconandroidsdk.model.config.HashingAlgorithm
import com.velsavio.baconandroidsdk.model.config.OfflineTokenGeneratorConfig
import com.velsavio.baconandroidsdk.model.config.TokenConfig
import com.velsavio.baconandroidsdk.model.config.TokenSource
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentMode
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.consent.UMPDebugGeography
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType
import com.velsavio.baconandroidsdk.model.forget.DeletionType
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

@Keep
@Suppress("unused")
object BaconWrapper {

    private val logTag = "BaconUnity"

    // region setup
    @JvmStatic
    fun setLoggingDebug(isLoggingDebug: Boolean) {
        // Forwards the flag unchanged; this object keeps no copy of it.
        BaconSDK.setLoggingDebug(isLoggingDebug)
    }
    // endregion

    // region consent
    @JvmStatic
    fun setupConsent(
        activity: Activity,
        gameId: String,
        tokenSourceTypeCode: Int,
        predefinedToken: String?,
        offlineHashingKey: String?,
        offlineUserId: String?,
        offlineDobEpochSeconds: Long?,
        offlineTokenExpirationTimeSecs: Long?,
        offlineHashingAlgorithmCode: Int?,
        backendBaseUrl: String,
        backendParam: String?,
        includePlatformData: Boolean?,
        timeoutSeconds: Int?,
        cmpTypeCode: Int,
        underAgeOfConsent: Boolean,
        consentListener: UnityConsentCallback
    ) {
        // Only EXTERNAL is tested for. Every other decoded source takes the else branch, which
        // always builds an AUTO_GENERATED config, so the offline arguments matter only when the
        // code is not EXTERNAL.
        val tokenSource = TokenSource.fromCode(tokenSourceTypeCode)
        val tokenConfig = if (tokenSource == TokenSource.EXTERNAL) {
            // A null predefinedToken reaches the SDK as an empty string rather than null.
            TokenConfig(
                tokenSource = TokenSource.EXTERNAL,
                userToken = predefinedToken.orEmpty()
            )
        } else {
            // A null key or user id becomes an empty string, while the date of birth and
            // expiration stay nullable. The hashing algorithm is decoded only when a code is given
            // and is null otherwise. The offlineUserId argument fills the offlineGameId field.
            val tokenGeneratorConfig = OfflineTokenGeneratorConfig(
                offlineTokenKey = offlineHashingKey.orEmpty(),
                offlineGameId = offlineUserId.orEmpty(),
                userDateOfBirthEpochSecs = offlineDobEpochSeconds,
                offlineTokenExpirationTimeSecs = offlineTokenExpirationTimeSecs,
                hashingAlgorithm = offlineHashingAlgorithmCode?.let { HashingAlgorithm.fromCode(it) }
            )
            // The source is set to the AUTO_GENERATED constant, not to the decoded tokenSource
            // value.
            TokenConfig(
                tokenSource = TokenSource.AUTO_GENERATED,
                offlineTokenGeneratorConfig = tokenGeneratorConfig
            )
        }
        // Positional order is base URL, backend parameter, platform-data flag, timeout; nulls are
        // passed through unchanged, the same order setAgeGatingApiConfig uses.
        val apiConfig = ApiConfig(backendBaseUrl, backendParam, includePlatformData, timeoutSeconds)
        // The CMP type is decoded from its int code and paired with the under-age flag. The
        // anonymous listener turns each SDK consent callback into the flat call the Unity callback
        // expects.
        BaconSDK.setupConsent(
            activity,
            gameId,
            tokenConfig,
            apiConfig,
            CmpConfig(CmpType.fromCode(cmpTypeCode), underAgeOfConsent),
            object : ConsentListener {
                // Payload order, repeated by every success and form callback below: TargetedAds
                // consent as an int array, the consent-mode map, the TargetedAds TCF string, the
                // PrivacyPolicy consent array, the LDU country and subdivision codes, then
                // ttlEpochDays and dateCachedEpochDays. The map holds four keys, each 1 or 0, and
                // falls back to a default ConsentMode() value when the TargetedAds entry or its
                // consentMode is missing. A missing TargetedAds entry, TCF string or LDU data
                // becomes an empty string.
                override fun onConsentDataSuccess(consentData: ConsentData) {
                    consentListener.onConsentDataSuccess(
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays
                    )
                }

                // Failures cross the bridge only as the Failure's code and message.
                override fun onConsentDataFailure(error: Failure) {
                    consentListener.onConsentDataFailure(
                        error.code,
                        error.message
                    )
                }

                // Reported when the SDK fails to record an answer passed in through setUserAnswer.
                override fun onSetUserAnswerFailure(error: Failure) {
                    consentListener.onSetUserAnswerFailure(
                        error.code,
                        error.message
                    )
                }

                // Same eight-field payload as onConsentDataSuccess, sent to the Unity
                // setup-success callback.
                override fun onSetupSuccess(consentData: ConsentData) {
                    consentListener.onSetupSuccess(
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays
                    )
                }

                // Setup failure is reduced to code and message, like the other failure callbacks.
                override fun onSetupFailure(error: Failure) {
                    consentListener.onSetupFailure(
                        error.code,
                        error.message
                    )
                }

                // Only the consent type's int code is passed; no consent data accompanies this
                // callback.
                override fun onManageConsentFormExternally(consentType: ConsentType) {
                   consentListener.onManageConsentFormExternally(consentType.code)
                }

                // Prefixes the consent type code to the same eight fields sent on consent-data
                // success.
                override fun onManageConsentFormSuccess(
                    consentType: ConsentType,
                    consentData: ConsentData
                ) {
                    consentListener.onManageConsentFormSuccess(
                        consentType.code,
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays
                    )
                }

                // Failure variants of the form callbacks send the full consent payload first and
                // then append the error code and message, so Unity receives the current consent
                // state even when the form fails.
                override fun onManageConsentFormFailure(
                    consentType: ConsentType,
                    consentData: ConsentData,
                    error: Failure
                ) {
                    consentListener.onManageConsentFormFailure(
                        consentType.code,
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays,
                        error.code,
                        error.message
                    )
                }

                // Like onManageConsentFormExternally, this passes only the consent type code.
                override fun onShowConsentFormIfRequiredExternally(consentType: ConsentType) {
                    consentListener.onShowConsentFormIfRequiredExternally(consentType.code)
                }

                // Same shape as onManageConsentFormSuccess, sent to the show-if-required callback.
                override fun onShowConsentFormIfRequiredSuccess(
                    consentType: ConsentType,
                    consentData: ConsentData
                ) {
                    consentListener.onShowConsentFormIfRequiredSuccess(
                        consentType.code,
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays
                    )
                }

                // Same shape as onManageConsentFormFailure: consent type code, consent payload,
                // then error code and message.
                override fun onShowConsentFormIfRequiredFailure(
                    consentType: ConsentType,
                    consentData: ConsentData,
                    error: Failure
                ) {
                    consentListener.onShowConsentFormIfRequiredFailure(
                        consentType.code,
                        serializeConsent(ConsentType.TargetedAds, consentData),
                        serializeConsentMode(consentData),
                        consentData.consents[ConsentType.TargetedAds]?.tcfString.orEmpty(),
                        serializeConsent(ConsentType.PrivacyPolicy, consentData),
                        consentData.facebookLDUData?.countryCode.orEmpty(),
                        consentData.facebookLDUData?.subdivisionCode.orEmpty(),
                        consentData.ttlEpochDays,
                        consentData.dateCachedEpochDays,
                        error.code,
                        error.message
                    )
                }
            }
        )
    }

    /**
     * Builds an ApiConfig from the same four values, in the same order, as setupConsent and hands
     * it to BaconSDK.setApiConfig together with the activity.
     */
    @JvmStatic
    fun setAgeGatingApiConfig(
        activity: Activity,
        baseUrl: String,
        backendParam: String?,
        includePlatformData: Boolean?,
        timeoutSeconds: Int?
    ) {
        ApiConfig(baseUrl, backendParam, includePlatformData, timeoutSeconds)
            .let { apiConfig ->
                val listOfConsentData = ArrayList<ConsentData>(1)
                    .apply {
                        add(ConsentData())
                    }
                BaconSDK.setApiConfig(
                    activity,
                    apiConfig
                )
            }
    }

    @JvmStatic
    fun setUserAnswer(consentType: Int, answer: Boolean){
        // The int is decoded to a ConsentType before forwarding, so Unity must use the same codes
        // that ConsentType.fromCode accepts.
        BaconSDK.setUserAnswer(
            ConsentType.fromCode(consentType),
            answer
        )
    }

    @JvmStatic
    fun consentData(){
        BaconSDK.getConsentData()
    }

    @JvmStatic
    fun showConsentFormIfRequired(consentType: Int, activity: Activity) {
        // The activity is passed along to the SDK with the decoded consent type.
        BaconSDK.showConsentFormIfRequired(ConsentType.fromCode(consentType), activity)
    }

    @JvmStatic
    fun manageConsentForm(consentType: Int, activity: Activity) {
        // Same decoding as showConsentFormIfRequired, forwarded to the SDK's manageConsentForm.
        BaconSDK.manageConsentForm(ConsentType.fromCode(consentType), activity)
    }

    @JvmStatic
    fun setTestDeviceAdvertisingIdentifiers(activity: Activity, identifiers: Array<String>) {
        // asList wraps the Java array in a fixed-size List view before it is handed to the SDK.
        BaconSDK.setTestDeviceAdvertisingIdentifiers(activity, identifiers.asList())
    }

    @JvmStatic
    fun setTestDeviceGeography(activity: Activity, umpValue: Int) {
        // Linear search over UMPDebugGeography for the entry whose umpValue equals the argument.
        // If no entry matches, firstOrNull yields null and the SDK is not called at all, so an
        // unknown value leaves the previous debug geography as it was.
        UMPDebugGeography.values().firstOrNull {
            umpValue == it.umpValue
        }?.let {
            BaconSDK.setTestDeviceGeography(activity, it)
        }
    }
    // endregion

    // region age gating
    @JvmStatic
    fun setupAgeGating(
        callback: UnityAgeGatingCallback,
        launchExternalPopup: Boolean
    ) {
        // launchExternalPopup is passed as the second argument, after the listener.
        BaconSDK.setupAgeGating(object : AgeGatingListener{
            // Flattens the assessment: null age bounds become -1, a null approval date or install
            // id becomes "", and every enum becomes its code. Restrictions are split into three
            // parallel arrays of equal length. For example, ("chat", 13, null) and ("shop", null,
            // "x") yield ids ["chat","shop"], ages [13,-1] and date strings ["","x"].
            override fun onAgeGatingDataAvailable(data: AgeGatingData) {
                val restrictions = data.featureRestrictions.restrictions
                callback.onAgeGatingDataAvailable(
                    serializeAgeUserStatus(data.assessment.status),
                    data.assessment.ageLower ?: -1,
                    data.assessment.ageUpper ?: -1,
                    serializeAgeSource(data.assessment.source),
                    data.assessment.accessStatus.code,
                    data.assessment.ageRangeSource.code,
                    data.assessment.significantChangeStatus.code,
                    data.assessment.significantChangeApprovalDate ?: "",
                    data.assessment.installId ?: "",
                    data.assessment.parentalControls.communicationLimits,
                    data.assessment.parentalControls.significantAppChangeApprovalRequired,
                    restrictions.map { it.featureId }.toTypedArray(),
                    restrictions.map { it.minimumAge ?: -1 }.toIntArray(),
                    restrictions.map { it.accountDateAfterString.orEmpty() }.toTypedArray(),
                    data.featureRestrictions.region,
                    data.featureRestrictions.ttlEpochDays,
                    data.featureRestrictions.dateCachedEpochDays,
                    data.underAgeOfConsent,
                    data.isAgeGatingRequired
                )
            }

            // Same nineteen-argument payload as onAgeGatingDataAvailable, routed to the Unity
            // blocking callback instead.
            override fun onUserMustBeBlockedDueToAge(data: AgeGatingData) {
                val restrictions = data.featureRestrictions.restrictions
                callback.onUserMustBeBlockedDueToAge(
                    serializeAgeUserStatus(data.assessment.status),
                    data.assessment.ageLower ?: -1,
                    data.assessment.ageUpper ?: -1,
                    serializeAgeSource(data.assessment.source),
                    data.assessment.accessStatus.code,
                    data.assessment.ageRangeSource.code,
                    data.assessment.significantChangeStatus.code,
                    data.assessment.significantChangeApprovalDate ?: "",
                    data.assessment.installId ?: "",
                    data.assessment.parentalControls.communicationLimits,
                    data.assessment.parentalControls.significantAppChangeApprovalRequired,
                    restrictions.map { it.featureId }.toTypedArray(),
                    restrictions.map { it.minimumAge ?: -1 }.toIntArray(),
                    restrictions.map { it.accountDateAfterString.orEmpty() }.toTypedArray(),
                    data.featureRestrictions.region,
                    data.featureRestrictions.ttlEpochDays,
                    data.featureRestrictions.dateCachedEpochDays,
                    data.underAgeOfConsent,
                    data.isAgeGatingRequired
                )
            }

            // Failure reported after setUserAgeAnswer, passed as code and message.
            override fun onSetUserAgeAnswerFailure(error: Failure) {
                callback.onSetUserAgeAnswerFailure(
                    error.code,
                    error.message
                )
            }

            override fun onAgeAssessmentFailed(error: Failure) {
                // Unlike the recoverable variant below, this goes to the Unity
                // onAgeAssessmentFailed callback.
                callback.onAgeAssessmentFailed(error.code, error.message)
            }

            override fun onAgeAssessmentRecoverableFailure(error: Failure) {
                // Separate Unity callback, so Unity can tell a recoverable assessment failure from
                // a final one.
                callback.onAgeAssessmentRecoverableFailure(error.code, error.message)
            }

            override fun onAgeGatingExternally() {
               // Carries no data; the Unity side receives only the signal.
               callback.onAgeGatingExternally()
            }
        }, launchExternalPopup)
    }

    @JvmStatic
    fun setDebugForceAgeGating(enabled: Boolean) {
        // This setter and the three that follow forward their argument unchanged, with no state
        // kept here.
        BaconSDK.setDebugForceAgeGating(enabled)
    }

    @JvmStatic
    fun setForceCustomAgeUI(enabled: Boolean) {
        BaconSDK.setForceCustomAgeUI(enabled)
    }

    @JvmStatic
    fun setDebugForceCustomAgeUI(enabled: Boolean) {
        BaconSDK.setDebugForceCustomAgeUI(enabled)
    }

    @JvmStatic
    fun setUserAgeAnswer(age: Int) {
        BaconSDK.setUserAgeAnswer(age)
    }
    // endregion

    // region age assessment
    @JvmStatic
    fun requestAgeAssessment(activity: Activity) {
        // The activity is handed to the SDK's age assessment request.
        BaconSDK.requestAgeAssessment(activity)
    }

    @JvmStatic
    fun setDebugFakeAgeAssessmentConfig(
        userStatus: Int?,         // null passes no fake config
        ageLower: Int?,
        ageUpper: Int?,
        networkError: Boolean?,
        accessStatus: Int,
        ageRangeSource: Int,
        sigChangeStatus: Int,
        sigChangeDate: String?,   // blank is treated as null
        installId: String?        // blank is treated as null
    ) {
        // When userStatus is given, the remaining int codes are decoded through fromCode, ageLower
        // and ageUpper pass through as they are (null included), and a null networkError becomes
        // false. When userStatus is null, every other argument is ignored.
        val config = if (userStatus != null) {
            FakeAgeAssessmentConfig(
                status                     = AgeUserStatus.fromCode(userStatus),
                ageLower                   = ageLower,
                ageUpper                   = ageUpper,
                accessStatus               = AgeAssessmentAccessStatus.fromCode(accessStatus),
                ageRangeSource             = AgeRangeSource.fromCode(ageRangeSource),
                significantChangeStatus    = AgeSignificantChangeStatus.fromCode(sigChangeStatus),
                significantChangeApprovalDate = sigChangeDate?.takeIf { it.isNotBlank() },
                installId                  = installId?.takeIf { it.isNotBlank() },
                simulateNetworkError       = networkError ?: false
            )
        } else null

        // Receives either the built config or null.
        BaconSDK.setDebugFakeAgeAssessmentConfig(config)
    }
    // endregion

    // region feature restrictions
    @JvmStatic
    fun setupFeatureRestrictions(callback: UnityFeatureRestrictionsCallback) {
        // Registers a listener that flattens restriction data in the same parallel-array format
        // used by setupAgeGating.
        BaconSDK.setupFeatureRestrictions(
            object : FeatureRestrictionsListener {
                override fun onFeatureRestrictionsAvailable(data: FeatureRestrictionsData) {
                    // ids, minimum ages (-1 for null) and account-date strings ("" for null) are
                    // emitted in matching order, followed by region, ttl and cached days.
                    val restrictions = data.restrictions
                    callback.onFeatureRestrictionsAvailable(
                        restrictions.map { it.featureId }.toTypedArray(),
                        restrictions.map { it.minimumAge ?: -1 }.toIntArray(),
                        restrictions.map { it.accountDateAfterString.orEmpty() }.toTypedArray(),
                        data.region,
                        data.ttlEpochDays,
                        data.dateCachedEpochDays
                    )
                }

                override fun onFeatureRestrictionsFailed(error: Failure) {
                    // Only code and message cross the bridge.
                    callback.onFeatureRestrictionsFailed(error.code, error.message)
                }
            }
        )
    }

    @JvmStatic
    fun getFeatureRestrictions() {
        BaconSDK.getFeatureRestrictions()
    }

    @JvmStatic
    fun setDebugFeatureRestrictions(
        restrictionFeatureIds: Array<String>?,
        restrictionMinAges: IntArray?,
        restrictionAfterStrings: Array<String>?,
        region: String?,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        disableExpiryValidation: Boolean
    ) {
        // A null region is the signal to clear the debug override: the SDK receives null and every
        // other argument is ignored.
        if (region == null) {
            BaconSDK.setDebugFeatureRestrictions(null)
            return
        }
        // Null arrays are treated as empty, which gives zero restrictions while the region and
        // timestamps are still applied.
        val featureIds = restrictionFeatureIds ?: emptyArray()
        val minAges = restrictionMinAges ?: intArrayOf()
        val afterStrings = restrictionAfterStrings ?: emptyArray()

        // Only indexes present in all three arrays are used. For example, 3 ids, 2 ages and 3
        // strings give 2 restrictions, and the third id and string are dropped.
        val count = minOf(featureIds.size, minAges.size, afterStrings.size)
        // Reverses the outgoing encoding: a negative age becomes null, matching the -1 sent to
        // Unity, and an empty date string becomes null.
        val restrictions = (0 until count).map { i ->
            AgeFeatureRestriction(
                featureId = featureIds[i],
                minimumAge = minAges[i].takeIf { it >= 0 },
                accountDateAfterString = afterStrings[i].takeIf { it.isNotEmpty() }
            )
        }

        // ttl, cached date and the expiry-validation flag are assigned inside apply after
        // construction, because the constructor here takes only the restrictions and the region.
        BaconSDK.setDebugFeatureRestrictions(
            FeatureRestrictionsData(restrictions, region).apply {
                this.ttlEpochDays = ttlEpochDays
                this.dateCachedEpochDays = dateCachedEpochDays
                this.disableExpiryValidation = disableExpiryValidation
            }
        )
    }

    @JvmStatic
    fun setDebugAgeToDefault() {
        // Forwards with no arguments.
        BaconSDK.setDebugAgeToDefault()
    }

    /**
     * Returns the SDK's Boolean result unchanged; either argument may be null.
     */
    @JvmStatic
    fun setDebugNetworkOrigin(baseUrl: String?, qaHeader: String?): Boolean =
        BaconSDK.setDebugNetworkOrigin(baseUrl, qaHeader)
    // endregion

    // region forget user
    @JvmStatic
    fun setupUserDeletion(
        callback: UnityUserDeletionCallback
    ) {
        // Registers a listener whose forget-status callbacks go through the private send helpers,
        // so the scheduled, show-success and external paths share one encoding.
        BaconSDK.setupUserDeletion(
            object : UserDeletionListener {

                // A non-null status, encoded by sendFetchForgetStatusScheduled.
                override fun onFetchForgetStatusScheduled(userDeletionState: ForgetUserStatus) {
                    sendFetchForgetStatusScheduled(callback, userDeletionState)
                }

                override fun onFetchForgetStatusNotScheduled() {
                    // Carries no data.
                    callback.onFetchForgetStatusNotScheduled()
                }

                override fun onFetchForgetStatusFailure(failure: Failure) {
                    callback.onFetchForgetStatusFailure(
                        failure.code,
                        failure.message
                    )
                }

                override fun onForgetUserResultSuccess(forgetUserResult: ForgetUserResult) {
                    // Only the result's code is forwarded.
                    callback.onForgetUserResultSuccess(forgetUserResult.code)
                }

                override fun onForgetUserResultFailure(failure: Failure) {
                    // Forget failure, passed as code and message.
                    callback.onForgetUserResultFailure(
                        failure.code,
                        failure.message
                    )
                }

                override fun onCancelForgetUserResultSuccess() {
                    // Carries no data.
                    callback.onCancelForgetUserResultSuccess()
                }

                override fun onCancelForgetUserResultFailure(failure: Failure) {
                    // Cancel failure, passed as code and message.
                    callback.onCancelForgetUserResultFailure(
                        failure.code,
                        failure.message
                    )
                }

                override fun onShowAccountDeletionFormIfRequiredSuccess(
                    userDeletionState: ForgetUserStatus?
                ) {
                    // The status may be null here. The helper substitutes defaults and adds a flag
                    // that tells Unity whether a status existed.
                    sendShowAccountDeletionFormSuccess(callback, userDeletionState)
                }

                override fun onShowAccountDeletionFormIfRequiredFailure(failure: Failure) {
                    // Show-form failure, passed as code and message.
                    callback.onShowAccountDeletionFormIfRequiredFailure(
                        failure.code,
                        failure.message
                    )
                }

               override fun onShowAccountDeletionFormIfRequiredExternally(userDeletionState: ForgetUserStatus) {
                   // Encoded with the same fields as the scheduled case, sent to the external-form
                   // callback.
                   sendShowAccountDeletionFormExternally(callback, userDeletionState)
               }
            }
        )
    }

    @JvmStatic
    fun setAutoUnderageDeletion(enabled: Boolean) {
        // Forwards the flag unchanged.
        BaconSDK.setAutoUnderageDeletion(enabled)
    }

    @JvmStatic
    fun fetchForgetStatus() {
        // Forwards with no arguments.
        BaconSDK.fetchForgetStatus()
    }

    @JvmStatic
    fun forgetUser(deletionType: Int) {
        // The int is decoded through DeletionType.fromCode before forwarding.
        BaconSDK.forgetUser(DeletionType.fromCode(deletionType))
    }

    @JvmStatic
    fun cancelForgetUser() {
        BaconSDK.cancelForgetUser()
    }

    @JvmStatic
    fun showAccountDeletionFormIfRequired(activity: Activity, launchExternalPopup: Boolean) {
        // Passes the activity and the external-popup flag through in that order.
        BaconSDK.showAccountDeletionFormIfRequired(
            activity,
            launchExternalPopup
        )
    }

    @JvmStatic
    fun closeExternalAccountDeletionForm() {
        // Forwards with no arguments.
        BaconSDK.closeExternalAccountDeletionForm()
    }
    // endregion

    // region store age signals API
    /**
     * Returns whether the store age signals API is available for this activity.
     */
    @JvmStatic
    fun isStoreAgeSignalsApiAvailable(activity: Activity): Boolean {
        // Returns the SDK's answer unchanged.
        return BaconSDK.isStoreAgeSignalsApiAvailable(activity)
    }
    // endregion

    // region extensions
    private fun serializeConsentMode(consentData: ConsentData) = mapOf(
        "analyticsStorage" to serializeBoolean(consentData.consents[ConsentType.TargetedAds]?.consentMode?.analyticsStorage ?: ConsentMode().analyticsStorage),
        "adStorage" to serializeBoolean(consentData.consents[ConsentType.TargetedAds]?.consentMode?.adStorage ?: ConsentMode().adStorage),
        "adUserData" to serializeBoolean(consentData.consents[ConsentType.TargetedAds]?.consentMode?.adUserData ?: ConsentMode().adUserData),
        "adPersonalization" to serializeBoolean(consentData.consents[ConsentType.TargetedAds]?.consentMode?.adPersonalization ?: ConsentMode().adPersonalization)
    )

    /**
     * When consentData has no entry for the type, a default Consent(consentType) is serialized
     * instead. Unity therefore always receives a seven-int array whose first element is the
     * requested type's code.
     */
    private fun serializeConsent(consentType: ConsentType, consentData: ConsentData): IntArray =
        (consentData.consents[consentType] ?: Consent(consentType)).let { serializeConsent(it) }

    /**
     * Fixed index order: consent type, popup type, regulation policy, behaviour, user consent,
     * bool consent (1/0), read-only (1/0). Whatever reads the array on the Unity side depends on
     * this order.
     */
    private fun serializeConsent(consent: Consent): IntArray =
        intArrayOf(
            consent.consentType.code,
            consent.popupType.code,
            consent.regulationPolicy.code,
            consent.behaviour.code,
            consent.userConsent.code,
            serializeBoolean(consent.boolConsent),
            serializeBoolean(consent.readOnly)
        )

    /**
     * Booleans cross the bridge as 1 or 0 in int arrays and in the consent-mode map.
     */
    private fun serializeBoolean(flag: Boolean) = if (flag) 1 else 0

    /**
     * Only the state's code is sent; the rest of the status is passed as separate arguments by the
     * send helpers.
     */
    private fun serializeForgetState(userDeletionState: ForgetUserStatus) =
        userDeletionState.state.code

    /**
     * A null type becomes 0, so each sender also passes deletionType != null as a separate flag to
     * distinguish a missing type from one whose code is 0.
     */
    private fun serializeDeletionRequestType(type: DeletionRequestType?) =
        type?.code ?: 0

    private fun sendFetchForgetStatusScheduled(
        callback: UnityUserDeletionCallback,
        status: ForgetUserStatus,
    ) {
        // Argument order: state code, deadline seconds, request type code, has-type flag, age
        // range ("" when null), platform ("" when null).
        callback.onFetchForgetStatusScheduled(
            serializeForgetState(status),
            status.deadlineEpochSeconds,
            serializeDeletionRequestType(status.deletionType),
            status.deletionType != null,
            status.ageRange.orEmpty(),
            status.platform.orEmpty()
        )
    }

    private fun sendShowAccountDeletionFormSuccess(
        callback: UnityUserDeletionCallback,
        status: ForgetUserStatus?,
    ) {
        // A null status yields state 0, deadline -1, type 0, has-type false, two empty strings and
        // a final false. A present status sends its own values and a final true.
        callback.onShowAccountDeletionFormIfRequiredSuccess(
            status?.let { serializeForgetState(it) } ?: 0,   // stateCode
            status?.deadlineEpochSeconds ?: -1,
            status?.deletionType?.code ?: 0,                 // deletionRequestTypeCode
            status?.deletionType != null,                    // hasDeletionType
            status?.ageRange.orEmpty(),
            status?.platform.orEmpty(),
            status != null
        )
    }

    private fun sendShowAccountDeletionFormExternally(
        callback: UnityUserDeletionCallback,
        status: ForgetUserStatus,
    ) {
        // Same six fields and encoding as sendFetchForgetStatusScheduled, sent to the
        // external-form callback.
        callback.onShowAccountDeletionFormIfRequiredExternally(
            serializeForgetState(status),
            status.deadlineEpochSeconds,
            serializeDeletionRequestType(status.deletionType),
            status.deletionType != null,
            status.ageRange.orEmpty(),
            status.platform.orEmpty()
        )
    }

    /**
     * The enum's code is sent unchanged; serializeAgeUserStatus below does the same for the user
     * status.
     */
    private fun serializeAgeSource(source: AgeSource): Int = source.code
    private fun serializeAgeUserStatus(status: AgeUserStatus): Int = status.code
    // endregion
}
