package com.velsavio.baconandroidsdk.internal.consent

import com.velsavio.baconandroidsdk.internal.compat.TimeUtils
import com.velsavio.baconandroidsdk.internal.data.repo.ConsentRepo
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.debugWithTag
import com.velsavio.baconandroidsdk.internal.log.errorWithTag
import com.velsavio.baconandroidsdk.internal.log.infoWithTag
import com.velsavio.baconandroidsdk.internal.model.response.ConsentResponse
import com.velsavio.baconandroidsdk.internal.model.response.ResponseStatus
import com.velsavio.baconandroidsdk.internal.token.TokenProvider
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.Consent
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentFormBehaviourType
import com.velsavio.baconandroidsdk.model.consent.ConsentMode
import com.velsavio.baconandroidsdk.model.consent.ConsentPopupType
import com.velsavio.baconandroidsdk.model.consent.ConsentType
import com.velsavio.baconandroidsdk.model.consent.RegulationPolicyType
import com.velsavio.baconandroidsdk.model.consent.UserConsent
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse

/**
 * Class responsible for managing Bacon consent data.
 * Its main responsibilities are:
 * - Fetching an existing consent data from cache
 * - Fetching new consent data from Bacon API
 * - Parsing consent data from API
 * - Storing the newly fetched consent data onto cache
 * - Resolving consent data, like default behaviour and user consent for each consent type
 * */
internal class ConsentManager2(
    // Repository for consent data
    private val consentDataRepo: ConsentRepo,
    // Token provider
    private val tokenProvider: TokenProvider,
    // API HTTP requests factory
    private val httpRequestFactory: ConsentHttpClient,
    // User ID of the user this manager is responsible for
    private val userId: String,
) {
    // Whether this consent manager has already been initialized
    private var initialized: Boolean = false

    /**
     * Attempt to infer the user's desired consent, based on the information supplied by the Bacon API
     * @param dto - DTO containing consent details sent on Bacon API HTTP response, split for each consent type
     * @param consentPopup - Type of consent popup to be used, as per Bacon API response
     * @param policy - Region-dependent policy type, as per Bacon API response
     * @param ttlEpochDays - TTL for this consent type in epoch days, as per Bacon API response
     * @param dateCachedEpochDays - Day at which this consent type was cached, in epoch days
     * @return - Inferred consent based on supplied information
     */
    private fun createInferredConsent(
        dto: com.velsavio.baconandroidsdk.internal.model.response.ConsentResponseDto,
        consentPopup: ConsentPopupType,
        policy: RegulationPolicyType,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        underAgeOfConsent: Boolean
    ): Consent {
        // User under age of consent, IAB CMP no opt-in. Defer to CMP opt-in state when presenting.
        val deferredToCmp = dto.consentType == ConsentType.TargetedAds && isGdprIab(consentPopup, policy)

        // The under-age check comes first so it overrides every type-based rule below; only
        // targeted ads under GDPR with an IAB popup escape it and fall through to normal
        // inference.
        val behaviour = when {
            // User is under age of consent and we can't infer to CMP opt-in state
            underAgeOfConsent && !deferredToCmp -> ConsentFormBehaviourType.ALWAYS_NO

            // --- Continue guessing behaviour ---
            // Non-deniable
            dto.consentType == ConsentType.PrivacyPolicy -> ConsentFormBehaviourType.ALWAYS_YES
            // Copy behaviour from policy
            dto.consentType == ConsentType.TargetedAds -> when (policy) {
                // GDPR defaults to always ask
                RegulationPolicyType.GDPR -> ConsentFormBehaviourType.EXPLICIT_ASK
                // Always-yes for unknown region
                RegulationPolicyType.Unknown -> ConsentFormBehaviourType.ALWAYS_YES
                // Inferred behaviour: CPA and CCPA imply always implicit yes
                RegulationPolicyType.CPA, RegulationPolicyType.CCPA, RegulationPolicyType.CTDPA, RegulationPolicyType.OPT_OUT -> ConsentFormBehaviourType.IMPLICIT_YES
                // Should never be reached
                else -> throw NoWhenBranchMatchedException()
            }

            else -> throw NoWhenBranchMatchedException()
        }
        debugWithTag(
            this,
            "🤞 Inferred region behaviour for ${dto.consentType}: $behaviour",
        )
        debugWithTag(
            this,
            "Under age user consent? $underAgeOfConsent (deferred to CMP opt-in? $deferredToCmp)",
        )

        // Answered status is honoured only for the dynamic behaviours; fixed ALWAYS_YES and
        // ALWAYS_NO outcomes ignore whatever the response reports.
        val userConsent = when {
            // Copy whether user responded to form or not for dynamic consents, to avoid re-presenting
            dto.status == ResponseStatus.Answered && behaviour != ConsentFormBehaviourType.ALWAYS_YES && behaviour != ConsentFormBehaviourType.ALWAYS_NO -> {
                // Keeping the prior answer stops an already answered form from being shown again.
                if (dto.boolConsent) UserConsent.BOOL_GIVEN else UserConsent.BOOL_DENIED
            }
            // Non-denied behaviours are given
            behaviour == ConsentFormBehaviourType.ALWAYS_YES -> UserConsent.BOOL_IMPLICITLY_GIVEN
            // Denied behaviours are denied
            behaviour == ConsentFormBehaviourType.ALWAYS_NO -> UserConsent.BOOL_DENIED
            // Should always be presented
            behaviour == ConsentFormBehaviourType.EXPLICIT_ASK -> UserConsent.REQUIRED_PRESENTING
            // Implicitly give dynamic consents by default behaviour
            behaviour == ConsentFormBehaviourType.IMPLICIT_YES -> UserConsent.BOOL_IMPLICITLY_GIVEN
            // User shouldn't be prompted for 'denied by default' behaviours by default
            behaviour == ConsentFormBehaviourType.IMPLICIT_NO -> UserConsent.BOOL_DENIED
            // Should never be reached
            else -> throw NoWhenBranchMatchedException()
        }
        debugWithTag(
            this,
            "🤞 Inferred user consent for ${dto.consentType}: $userConsent",
        )

        // Only given and implicitly given count as true; REQUIRED_PRESENTING and denied both yield
        // false until the user answers.
        val boolConsent = listOf(
            UserConsent.BOOL_GIVEN,
            UserConsent.BOOL_IMPLICITLY_GIVEN,
        ).contains(userConsent)
        debugWithTag(
            this,
            "🥂 Current boolean consent for ${dto.consentType}: $boolConsent",
        )

        // Build consent model object
        val consentObj = Consent(
            consentType = dto.consentType,
            popupType = consentPopup,
            regulationPolicy = policy,
            behaviour = behaviour,
            userConsent = userConsent,
            boolConsent = boolConsent,
            readOnly = dto.readOnly,
            consentMode = ConsentMode(
                adPersonalization = boolConsent,
                adStorage = boolConsent,
                adUserData = boolConsent,
                analyticsStorage = boolConsent,
            )
        )
        // Set remote cache dates
        consentObj.apply {
            // Cache dates are set after construction rather than passed to the constructor; every
            // consent built here carries the same response TTL and cache day.
            this.ttlEpochDays = ttlEpochDays
            this.dateCachedEpochDays = dateCachedEpochDays
        }

        // The returned object is a fresh instance each call, so callers may mutate it without
        // affecting other consent types.
        return consentObj
    }

    /** Create a default denied, read-only targeted ads consent object */
    private fun createDeniedConsent(
        consentPopup: ConsentPopupType,
        policy: RegulationPolicyType,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
    ): Consent =
        Consent(
            consentType = ConsentType.TargetedAds,
            popupType = consentPopup,
            regulationPolicy = policy,
            behaviour = ConsentFormBehaviourType.ALWAYS_NO,
            userConsent = UserConsent.BOOL_DENIED,
            boolConsent = false,
            readOnly = true,
            consentMode = ConsentMode(
                adPersonalization = false,
                adStorage = false,
                adUserData = false,
                analyticsStorage = false,
            ),
        ).apply {
            // Set remote cache dates
            this.ttlEpochDays = ttlEpochDays
            // Same TTL and cache day as the inferred consents, so this entry expires together with
            // the rest of the response.
            this.dateCachedEpochDays = dateCachedEpochDays
        }

    /** Create a default granted, read-only consent object for the given consent type */
    private fun createGrantedConsent(
        consentType: ConsentType,
        consentPopup: ConsentPopupType,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
    ): Consent =
        Consent(
            consentType = consentType,
            popupType = consentPopup,
            regulationPolicy = RegulationPolicyType.Unknown,
            behaviour = ConsentFormBehaviourType.ALWAYS_YES,
            userConsent = UserConsent.BOOL_IMPLICITLY_GIVEN,
            boolConsent = true,
            readOnly = true,
            consentMode = ConsentMode(
                adPersonalization = true,
                adStorage = true,
                adUserData = true,
                analyticsStorage = true,
            ),
        ).apply {
            // Set remote cache dates
            this.ttlEpochDays = ttlEpochDays
            // Granted defaults always record an Unknown policy, whatever policy the response
            // carried.
            this.dateCachedEpochDays = dateCachedEpochDays
        }

    /**
     * Attempts to fetch the user consent from existing cached data.
     * If the current consent data is invalid or missing, we fetch the user's consent from the Bacon API.
     *
     * @param shouldForceImmediateResponse - If we should respond immediately with the cached consent data, skipping fetching consent status from backend
     * @param underAgeOfConsent - Whether this user is under age of consent or not
     * @param onResponseProcessed - Callback invoked when consent status is resolved to an user consent. Second parameter indicates whether user did not respond to any consent in a prior session
     * @param onFailure - Callback invoked when consent data could not be fetched from API
     * */
    fun fetchConsents(
        shouldForceImmediateResponse: Boolean,
        underAgeOfConsent: Boolean = false,
        onResponseProcessed: (ConsentData, Boolean) -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // The cache is loaded before deciding anything, so a first call never reads an unrefreshed
        // repository.
        infoWithTag(this, "🕐 Loading existing cached consent data for $userId...")
        // Load consent from cache
        loadFromCache()

        // Try to get cached consent
        val cachedConsentData = consentDataRepo.getOrCreate()
        // Computed from the cache before any fetch; the same flag is passed to both callbacks, so
        // it describes the prior session even after fresh data arrives. An empty consent map
        // counts as unanswered.
        val unanswered = cachedConsentData.consents.values.all { it.userConsent == UserConsent.UNKNOWN }

        // Check if consent is still valid
        val validConsent = cachedConsentData.isValid()
        // A forced immediate response still returns this invalid cache unchanged; the log only
        // records that a fetch would be needed.
        if (!validConsent) {
            debugWithTag(
                this,
                "❔ Existing cached consent data is invalid or missing, fetching consent from API required.",
            )
        }
        infoWithTag(
            this,
            "✅ Loading existing cached consent data for $userId finished. Cache exists and is valid? $validConsent"
        )

        // Consent is still valid, don't fetch any new consent status from Bacon API
        if (validConsent || shouldForceImmediateResponse) {
            // No network call and no token request happen on this path.
            onResponseProcessed(cachedConsentData, unanswered)
            return
        }

        // Always guarantee valid token before using an API
        val accessToken = tokenProvider.getToken()

        // The token is obtained synchronously before dispatch, so the request always carries the
        // token current at this point.
        infoWithTag(this, "🛜 Fetching consents from API...")

        // Dispatch HTTP request
        httpRequestFactory.fetchConsentStatus(
            accessToken,
            // When an HTTP response is produced by Bacon API:
            onConnectionSuccess = { req: HttpRequest, resp: HttpResponse ->
                // Get response body
                val reqUrl = req.uri
                val rspBodyStr = resp.content
                if (rspBodyStr == null) {
                    errorWithTag(
                        this,
                        "❌ GET request returned no response body (url $reqUrl)",
                    )
                    // A missing body is reported as failure and nothing is cached, so the next
                    // call fetches again.
                    onFailure(Failure(Failure.FailureType.HTTP_CLIENT_MISSING_RESPONSE_BODY))
                    return@fetchConsentStatus
                }

                parseAndStoreResponse(
                    rspBodyStr,
                    underAgeOfConsent = underAgeOfConsent,
                    onResponseProcessed = ConsentDataCallback(this, onResponseProcessed, unanswered) as (ConsentData) -> Unit,
                    onFailure = onFailure
                )
            },
            // When we can't fetch consent data from Bacon API
            onConnectionFailure = onFailure,
        )
    }

    /**
     * Parses the response, fills every consent type, saves the result and then notifies; on a
     * parse error nothing is saved and only onFailure runs.
     */
    private fun parseAndStoreResponse(
        rspBodyStr: String,
        underAgeOfConsent: Boolean,
        onResponseProcessed: (ConsentData) -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // Deserialize response body
        infoWithTag(this, "📦 Deserializing HTTP request...")
        val consentRsp: ConsentResponse
        try {
            // Any exception from decoding, not only serialization errors, is routed to onFailure.
            consentRsp = JsonCodec.decodeWith(ConsentResponse.serializer(), rspBodyStr)
        } catch (e: Exception) {
            errorWithTag(
                this@ConsentManager2,
                "❌ Error deserializing HTTP request: ${e.message}",
            )
            onFailure(Failure.fromHttpResponseDeserialization(e))
            return
        }
        infoWithTag(this@ConsentManager2, "✅ Deserializing HTTP request finished.")

        // Only the first listed policy is used; an empty list falls back to Unknown, which infers
        // always-yes for targeted ads.
        val policy = consentRsp.regulationPolicies.firstOrNull() ?: RegulationPolicyType.Unknown
        val ttlEpochDays = consentRsp.ttlEpochDays.toLong()
        // Cache day is taken locally at parse time, not from the server.
        val dateCachedEpochDays = TimeUtils.getEpochDays()

        // Infer consent item based on Bacon API HTTP response
        val strategy = mutableMapOf<ConsentType, Consent>()
        // A consent type repeated in the response is overwritten, so the last entry wins.
        for (dto in consentRsp.consents) {
            strategy[dto.consentType] =
                createInferredConsent(
                    dto,
                    consentRsp.consentPopupType,
                    policy,
                    ttlEpochDays,
                    dateCachedEpochDays,
                    underAgeOfConsent
                )
        }

        // Populate missing consent types, region-wise
        for (consentType in ConsentType.entries) {
            // Types absent from the response still get an entry, so the saved map always covers
            // every ConsentType entry.
            val defaultConsent = strategy[consentType]
            if (defaultConsent == null) {
                // Infer default consent data for non-inferrable consent types
                val consent = if (underAgeOfConsent
                    && consentType == ConsentType.TargetedAds
                    && !isGdprIab(consentRsp.consentPopupType, policy)) {
                    // User is under age of consent: infer for specific consents only
                    createDeniedConsent(
                        consentRsp.consentPopupType,
                        policy,
                        ttlEpochDays,
                        dateCachedEpochDays,
                    )
                } else {
                    // Default to granted
                    createGrantedConsent(
                        consentType,
                        consentRsp.consentPopupType,
                        ttlEpochDays,
                        dateCachedEpochDays,
                    )
                }
                // Under-age users outside GDPR with IAB get a denied targeted ads entry; every
                // other missing type defaults to granted and read-only.
                strategy[consentType] = consent
            }
        }

        // Facebook LDU data, if present on the response
        val facebookLdu = consentRsp.facebookLdu?.toFacebookLDUData()

        // Generate complete consent data entity
        val consentData = ConsentData(strategy, facebookLdu).apply {
            // Set remote cache dates
            this.ttlEpochDays = ttlEpochDays
            this.dateCachedEpochDays = dateCachedEpochDays
        }

        debugWithTag(
            this,
            "🕐 Finished processing Bacon API user consent data, storing on cache...",
        )
        // Cache the result
        consentDataRepo.save(consentData)
        debugWithTag(
            this,
            "✅ Finished storing Bacon API user consent data on cache.",
        )
        // The callback runs after save, so a listener reading the repository sees the new data.
        onResponseProcessed(consentData)
    }

    /** Loads consent data from cache */
    private fun loadFromCache() {
        // Refresh runs once per manager until reset clears this flag.
        if (initialized) {
            return
        }
        initialized = true

        infoWithTag(this, "🕐 Getting user consent from cache...")
        // Refresh cache data
        consentDataRepo.refresh()
        infoWithTag(this, "✅ Finished getting user consent from cache.")
    }

    /** Resets this manager and clears the stored consent data. */
    fun reset() {
        infoWithTag(this, "🌀 Resetting...")
        // Clearing the flag makes the next fetch refresh the repository again.
        initialized = false
        // Hard reset consent data on memory/cache
        consentDataRepo.clear()
        infoWithTag(this, "✅ Finished resetting.")
    }

    /** True if popup is an IAB CMP and policy is GDPR */
    private fun isGdprIab(
        consentPopup: ConsentPopupType,
        policy: RegulationPolicyType
    ): Boolean = policy == RegulationPolicyType.GDPR && consentPopup == ConsentPopupType.Iab

    companion object {
        /** Fetched consent data, stored: handed on with whether the user had answered before. */
        @JvmStatic
        fun handleFetchedConsent(
            manager: ConsentManager2,
            onResponseProcessed: (ConsentData, Boolean) -> Unit,
            unanswered: Boolean,
            consentData: ConsentData,
        ): Any {
            debugWithTag(
                manager,
                "✅ Finished fetching consents from API.",
            )
            return onResponseProcessed(consentData, unanswered)
        }
    }
}
