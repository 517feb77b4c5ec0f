/*
 * Runs the SDK's age gating flow: it fetches regional feature restrictions, decides whether an age
 * assessment is needed, and gets one from the repository cache, the Google Play age signals
 * adapter, an in-app age dialog or an answer supplied through submitExternalAnswer.
 * requestAssessment is the entry point: it checks the gates, serves a valid cache entry, applies
 * the debug overrides and then calls the restrictions API, handing the response to
 * applyFeatureRestrictions. That method skips assessment, reuses the cached one for the same
 * region, or asks selectAssessmentSource for a fresh one. Configuration properties and
 * pendingCompletion share one lock, so they may be set from any thread. Results reach the caller
 * through ResultDelegate and are saved to the repository unless a feature restrictions override is
 * set.
 */
package com.velsavio.baconandroidsdk.internal.age

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.velsavio.baconandroidsdk.internal.age.policy.AgeRegionPolicy
import com.velsavio.baconandroidsdk.internal.age.policy.DefaultAgeRegionPolicy
import com.velsavio.baconandroidsdk.internal.data.repo.AgeGatingRepo
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeAssessment
import com.velsavio.baconandroidsdk.model.age.AgeFeatureRestriction
import com.velsavio.baconandroidsdk.model.age.AgeGatingData
import com.velsavio.baconandroidsdk.model.age.AgeParentalControls
import com.velsavio.baconandroidsdk.model.age.AgePolicy
import com.velsavio.baconandroidsdk.model.age.AgeSource
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus
import com.velsavio.baconandroidsdk.model.age.FakeAgeAssessmentConfig
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData
import unnamed.AgeApiException
import unnamed.AgeResult

/**
 * One AgePolicy supplies the default gates, the child and adult ages and the cache TTL for every
 * request made through this instance.
 */
internal class AgeGateController(
    private val policy: AgePolicy = AgePolicy.DEFAULT
) {

    /**
     * Guards every property below and pendingCompletion. Monitor locks are reentrant, so reset and
     * resetAgeCache can assign through these synchronized setters while they already hold it.
     */
    private val lock = Any()
    /**
     * When null, fetchFeatureRestrictions fails with AGE_API_NOT_AVAILABLE and requestAssessment
     * falls back to a stale cache entry or fails.
     */
    var ageApi: AgeFeatureRestrictionsFetcher? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * When null, nothing is loaded or saved, so every requestAssessment call goes past the cache
     * check.
     */
    var ageRepository: AgeGatingRepo? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Pushed into the Google adapter before each availability check or request, so a change takes
     * effect on the next call.
     */
    var fakeConfig: FakeAgeAssessmentConfig? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Skips the Google adapter, but shows the dialog only where the region requires self
     * declaration; elsewhere the flow ends with an unknown store assessment.
     */
    var isCustomUiForced: Boolean = false
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * When set, replaces the network response in both fetch paths, bypasses the cache, forces a
     * fresh assessment and turns off saving.
     */
    var featureRestrictionsOverride: FeatureRestrictionsData? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Turns age_gating=false into true and bypasses the cache like the override does. Results are
     * still saved, because hasNoFeatureOverride ignores this flag.
     */
    var isDebugForceAgeGating: Boolean = false
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Checked before isCustomUiForced, so it wins when both are set. Instead of the dialog, the
     * completion is parked in pendingCompletion and onReady is fired.
     */
    var isUseExternalPopup: Boolean = false
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Invoked outside the lock, after pendingCompletion has been stored, so an answer given from
     * inside the callback finds it waiting.
     */
    var onReady: (() -> Unit)? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    /**
     * Receives AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION while the flow itself still completes
     * successfully with an unknown assessment.
     */
    var failureListener: ((Failure) -> Unit)? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    // Guarded by lock
    private var pendingCompletion: ((AgeResult) -> Unit)? = null
    /**
     * Created lazily from the application context on first use, so the adapter does not keep the
     * Activity that created it. It is not guarded by lock.
     */
    private var googleAdapter: GooglePlayAgeSignalsAdapter? = null
    /**
     * Decides which regions need self declaration, reconciles cached with fresh assessments and
     * flags US precedence for logging.
     */
    private val regionPolicy: AgeRegionPolicy = DefaultAgeRegionPolicy()

    fun fetchFeatureRestrictions(
        onSuccess: (FeatureRestrictionsData) -> Unit,
        onFailure: (Failure) -> Unit
    ) {
        // Read once into a local so the value that is checked is the same value that gets copied,
        // even if another thread clears it meanwhile.
        val override = featureRestrictionsOverride
        if (override != null) {
            SdkLogger.debug(this, "DEBUG feature restrictions override active — returning simulated restrictions")
            // A copy is handed out so the caller's changes to the list or the cache fields never
            // reach the stored override.
            onSuccess(copyRestrictions(override))
            return
        }

        // This path never touches the cache; only requestAssessment uses the repository.
        val api = ageApi ?: run {
            SdkLogger.debug(this, "fetchFeatureRestrictions: API not configured")
            onFailure(Failure(Failure.FailureType.AGE_API_NOT_AVAILABLE))
            return
        }

        // Only the success callback is wrapped; failures reach the caller's onFailure unchanged.
        api.fetchFeatureRestrictions(
            onSuccess = AgeFunctionAdapter(onSuccess) as (String, List<AgeFeatureRestriction>, Boolean) -> Unit,
            onFailure = onFailure
        )
    }

    /**
     * Shares the lazily created adapter with requestStoreAssessment and selectAssessmentSource,
     * and refreshes its fake config before asking.
     */
    fun isGoogleAdapterAvailable(activity: Activity): Boolean {
        if (googleAdapter == null) {
            googleAdapter = GooglePlayAgeSignalsAdapter(activity.applicationContext, policy)
        }
        googleAdapter?.setFakeConfig(fakeConfig)
        return googleAdapter?.isAvailable() == true
    }

    /**
     * Returns null when the answer completed a pending request, otherwise the reason it was
     * refused.
     */
    fun submitExternalAnswer(age: Int): Failure? {
        // Checked before touching pendingCompletion, so a negative answer leaves the popup still
        // pending; 0 is accepted.
        if (age < 0) {
            return Failure(Failure.FailureType.AGE_EXTERNAL_INVALID_ANSWER)
        }

        // Taking and clearing under one lock means only one answer can complete a request; a
        // second call returns AGE_EXTERNAL_ANSWER_NOT_PENDING.
        val completion = synchronized(lock) {
            val value = pendingCompletion
            pendingCompletion = null
            value
        } ?: return Failure(Failure.FailureType.AGE_EXTERNAL_ANSWER_NOT_PENDING)

        // Invoked outside the lock, because the completion goes on to merge, save and call the
        // delegate.
        completion.invoke(AgeResult.success(assessmentFromAge(age)))
        return null
    }

    /**
     * Runs the full age assessment flow.
     *
     * The age_gating flag (from feature_restrictions) defines whether there is an age requirement
     * in the region, and if it should perform age assessment.
     * This method reads it and decides whether to skip or run age assessment.
     *
     * @param activity        Current activity for launching the Google Play dialog or custom UI
     * @param ageGates        Age gate thresholds (e.g. [13, 15, 18])
     * @param force           If true, bypasses the cache and always requests fresh age assessment
     * @param delegate        Called with the result
     */
    fun requestAssessment(
        activity: Activity,
        ageGates: List<Int> = policy.gates,
        force: Boolean = false,
        delegate: ResultDelegate
    ) {
        // Gates must be two or three strictly increasing values: [13, 15, 18] passes, while [18]
        // and [13, 13] fail before any cache or network work.
        if (!areGatesValid(ageGates)) {
            delegate.onFailure(Failure(Failure.FailureType.AGE_INVALID_GATES))
            return
        }

        val repo = ageRepository
        // Loaded before the bypass decision so that later fallbacks still have the stale entry
        // even when the cache is skipped.
        val cached = repo?.load()
        // Either override forces the bypass, even when force is false.
        val bypassCache = shouldBypassCache(force)
        val hasOverride = hasFeatureOverride()

        // A cache entry is served only when its feature restrictions pass isValid; otherwise it
        // stays in hand as a fallback.
        if (!bypassCache && cached != null && cached.featureRestrictions.isValid()) {
            SdkLogger.debug(this, "Cache hit (within TTL) — returning immediately")
            delegate.onSuccess(cached)
            return
        }

        val override = featureRestrictionsOverride
        if (override != null) {
            SdkLogger.debug(this, "DEBUG feature restrictions override active — skipping feature_restrictions network request")
            // The override is copied here as well, because applyFeatureRestrictions never writes
            // ttlEpochDays when persistToCache is false. isAgeGatingRequired is passed as false,
            // but applyDebugOverride can still raise it.
            applyFeatureRestrictions(
                newFeatureRestrictions = copyRestrictions(override),
                isAgeGatingRequired = false,
                cached = cached,
                activity = activity,
                ageGates = ageGates,
                forceFreshAssessment = hasOverride,
                persistToCache = false,
                delegate = delegate,
            )
            return
        }

        SdkLogger.debug(this, "TTL expired or no cache — fetching feature restrictions")

        // With no API, the flow goes straight to the stale cache or a failure, using the default
        // restrictions error.
        val api = ageApi ?: run {
            SdkLogger.warn(this, "API not configured — degrading gracefully")
            returnStaleOrFail(
                cached, activity, ageGates, repo,
                delegate = delegate
            )
            return
        }

        // hasOverride is captured before the request, while hasNoFeatureOverride is evaluated when
        // the response arrives, so an override set mid-flight stops the save.
        api.fetchFeatureRestrictions(
            onSuccess = { region, restrictions, requiresAgeCheck ->
                applyFeatureRestrictions(
                    newFeatureRestrictions = FeatureRestrictionsData(restrictions, region),
                    isAgeGatingRequired = requiresAgeCheck,
                    cached = cached,
                    activity = activity,
                    ageGates = ageGates,
                    forceFreshAssessment = hasOverride,
                    persistToCache = hasNoFeatureOverride(),
                    delegate = delegate,
                )
            },
            onFailure = AgeRequestHandler(this, cached, activity, ageGates, repo, delegate, 0) as (Failure) -> Unit
        )
    }

    /**
     * Processes fetched or overridden feature restrictions.
     */
    private fun applyFeatureRestrictions(
        newFeatureRestrictions: FeatureRestrictionsData,
        isAgeGatingRequired: Boolean,
        cached: AgeGatingData?,
        activity: Activity,
        ageGates: List<Int>,
        forceFreshAssessment: Boolean,
        persistToCache: Boolean,
        delegate: ResultDelegate
    ) {
        // TTL is stamped only on data that will be saved; override data keeps the TTL that was
        // copied from the override.
        if (persistToCache) {
            newFeatureRestrictions.ttlEpochDays = cacheTtlDays()
        }
        val currentRegion = newFeatureRestrictions.region

        // Debug override: force age gating even if API returned age_gating=false
        val effectiveAgeGatingRequired = applyDebugOverride(isAgeGatingRequired)

        // if age_gating=false → skip age assessment entirely
        if (!effectiveAgeGatingRequired) {
            // Region needs no gating, so no dialog or store call is made and a BACKEND assessment
            // with UNKNOWN status is returned.
            SdkLogger.debug(this, "Region $currentRegion does not require age gating — skipping age assessment")
            val assessment = defaultAssessment()
            val result = AgeGatingData(assessment, newFeatureRestrictions, isAgeGatingRequired = false)
            logResultSummary(result)
            if (persistToCache) {
                ageRepository?.save(result)
            }
            delegate.onSuccess(result)
            return
        }

        // if age_gating=true but region unchanged → reuse cached assessment unless a fresh one is forced
        val cachedRegion = cached?.featureRestrictions?.region ?: ""
        // With no cache the cached region is an empty string, and the cached != null check below
        // still blocks reuse.
        val sameRegion = currentRegion == cachedRegion
        if (!forceFreshAssessment && sameRegion && cached != null) {
            SdkLogger.debug(this, "Same region ($currentRegion) — reusing cached assessment")
            // The previous assessment is kept but paired with the newly fetched restrictions.
            val renewed = AgeGatingData.withComputedUnderAgeOfConsent(cached.assessment, newFeatureRestrictions, isAgeGatingRequired = true)
            logResultSummary(renewed)
            if (persistToCache) {
                ageRepository?.save(renewed)
            }
            delegate.onSuccess(renewed)
            return
        }

        // age_gating=true AND region changed (or no cache) → request age assessment source
        SdkLogger.debug(this, "Region changed ($cachedRegion → $currentRegion) or no cache — requesting age assessment")

        // On failure nothing is saved, so the previous cache entry survives for later stale
        // fallbacks.
        selectAssessmentSource(
            activity = activity,
            ageGates = ageGates,
            currentRegion = currentRegion
        ) { result ->
            result.fold(
                onSuccess = { fresh ->
                    val merged = AgeGatingData.withComputedUnderAgeOfConsent(
                        mergeAssessments(cached?.assessment, fresh, currentRegion),
                        newFeatureRestrictions,
                        isAgeGatingRequired = true
                    )
                    logResultSummary(merged)
                    if (persistToCache) {
                        ageRepository?.save(merged)
                    }
                    delegate.onSuccess(merged)
                },
                onFailure = { error ->
                    delegate.onFailure(error.toFailure())
                }
            )
        }
    }

    /**
     * Fetches the age assessment from the app store (with Google Play adapter).
     *
     * @param activity     Current activity for launching the Google Play dialog
     * @param completion   Called with the result
     */
    fun requestStoreAssessment(
        activity: Activity,
        completion: (AgeResult) -> Unit
    ) {
        if (googleAdapter == null) {
            googleAdapter = GooglePlayAgeSignalsAdapter(activity.applicationContext, policy)
        }
        // Calls here bypass the cache, the region policy and the delegate; the result goes
        // straight to completion.
        googleAdapter?.setFakeConfig(fakeConfig)
        googleAdapter?.requestAgeSignals(activity, completion)
            ?: completion(AgeResult.failure(Exception(Failure.FailureType.AGE_STORE_UNAVAILABLE.message)))
    }

    /**
     * Clears the cache, any waiting external answer and both debug overrides, but keeps the API,
     * repository and listeners. repo.clear runs outside the lock.
     */
    fun resetAgeCache() {
        val repo: AgeGatingRepo?
        synchronized(lock) {
            repo = ageRepository
            pendingCompletion = null
            featureRestrictionsOverride = null
            isDebugForceAgeGating = false
        }
        repo?.clear()
        SdkLogger.debug(this, "resetAgeCache()")
    }

    /**
     * Also drops the API, repository and failureListener. fakeConfig, isCustomUiForced,
     * isUseExternalPopup, onReady and googleAdapter are kept.
     */
    fun reset() {
        val repo: AgeGatingRepo?
        synchronized(lock) {
            repo = ageRepository
            ageApi = null
            ageRepository = null
            pendingCompletion = null
            failureListener = null
            featureRestrictionsOverride = null
            isDebugForceAgeGating = false
        }
        repo?.clear()
        SdkLogger.debug(this, "reset()")
    }

    /**
     * Used only when the region needs no gating.
     */
    private fun defaultAssessment(): AgeAssessment =
        AgeAssessment(
            status = AgeUserStatus.UNKNOWN,
            ageLower = null,
            ageUpper = null,
            source = AgeSource.BACKEND,
            parentalControls = AgeParentalControls(),
        )

    /**
     * childAge is inclusive and adultAge is the first adult age. With childAge 12 and adultAge 18,
     * 12 gives UNDER_13 with range 12..12, 15 gives SUPERVISED with 15..17, and 18 gives VERIFIED
     * with no upper bound.
     */
    private fun assessmentFromAge(age: Int): AgeAssessment = when {
        age <= policy.childAge -> AgeAssessment(
            status = AgeUserStatus.UNDER_13,
            ageLower = age,
            ageUpper = policy.childAge,
            source = AgeSource.INTERNAL_SELF_DECLARATION,
            parentalControls = AgeParentalControls()
        )
        age < policy.adultAge -> AgeAssessment(
            status = AgeUserStatus.SUPERVISED,
            ageLower = age,
            ageUpper = policy.adultAge - 1,
            source = AgeSource.INTERNAL_SELF_DECLARATION,
            parentalControls = AgeParentalControls()
        )
        else -> AgeAssessment(
            status = AgeUserStatus.VERIFIED,
            ageLower = age,
            ageUpper = null,
            source = AgeSource.INTERNAL_SELF_DECLARATION,
            parentalControls = AgeParentalControls()
        )
    }

    /**
     * Chooses the assessment source: the external popup, the custom UI or the Google Play adapter.
     * Self declaration is only offered where the region policy allows it; otherwise an unknown
     * store assessment is returned and the failure listener is notified.
     */
    private fun selectAssessmentSource(
        activity: Activity,
        ageGates: List<Int>,
        currentRegion: String,
        completion: (AgeResult) -> Unit
    ) {
        // The two flags are always opposites. Self declaration is offered only where
        // requiresAgeCheck is true; elsewhere each path ends in an unknown store assessment plus a
        // failureListener call.
        val regionRequiresSelfDeclaration = regionPolicy.requiresAgeCheck(currentRegion)
        val hasStoreAgeRange = !regionRequiresSelfDeclaration

        // External mode: launch the external popup directly while preserving self-declaration restrictions.
        if (isUseExternalPopup) {
            if (regionRequiresSelfDeclaration) {
                SdkLogger.debug(this, "useExternalPopup=true — skipping store adapter, requesting external popup")
                showCustomDialog(activity, completion)
                return
            }

            SdkLogger.debug(this, "Region policy: external self-declaration disabled when store age range is unavailable")
            failureListener?.invoke(Failure(Failure.FailureType.AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION))
            completion(AgeResult.success(unknownStoreAssessment()))
            return
        }

        // Custom UI mode: skip the Google adapter, still honouring self-declaration restrictions
        if (isCustomUiForced) {
            if (regionRequiresSelfDeclaration) {
                SdkLogger.debug(this, "forceCustomUI=true — skipping Google adapter, using custom UI")
                showCustomDialog(activity, completion)
                return
            }

            SdkLogger.debug(this, "Region policy: custom self-declaration disabled when store age range is unavailable")
            failureListener?.invoke(Failure(Failure.FailureType.AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION))
            completion(AgeResult.success(unknownStoreAssessment()))
            return
        }

        // Reached only when neither the external popup nor the custom UI mode is on.
        if (googleAdapter == null) {
            googleAdapter = GooglePlayAgeSignalsAdapter(activity.applicationContext, policy)
        }
        googleAdapter?.setFakeConfig(fakeConfig)

        val adapter = googleAdapter
        // An unavailable adapter leads to the dialog in self-declaration regions; otherwise the
        // flow finishes with an unknown assessment.
        if (adapter == null || !adapter.isAvailable()) {
            if (hasStoreAgeRange) {
                SdkLogger.debug(this, "Region policy: Google adapter unavailable, skipping self declaration")
                failureListener?.invoke(Failure(Failure.FailureType.AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION))
                completion(AgeResult.success(unknownStoreAssessment()))
                return
            }

            showCustomDialog(activity, completion)
            return
        }

        // A store failure follows the same region rule as an unavailable adapter.
        adapter.requestAgeSignals(activity) { result ->
            result.fold(
                onSuccess = { assessment ->
                    completion(AgeResult.success(assessment))
                },
                onFailure = { error ->
                    val errDetail = error.describeAgeSignalsError()
                    if (hasStoreAgeRange) {
                        SdkLogger.debug(this, "Region policy: Google adapter failed (${error.message}), skipping self declaration")
                        failureListener?.invoke(Failure(Failure.FailureType.AGE_SELF_DECLARATION_FORBIDDEN_IN_REGION))
                        completion(AgeResult.success(unknownStoreAssessment()))
                        return@fold
                    }

                    SdkLogger.debug(this, "Google adapter failed (${error.message}), falling back to custom UI")
                    showCustomDialog(activity, completion)
                }
            )
        }
    }

    /**
     * Shows the age input dialog as a DialogFragment, or hands the completion over to the
     * external popup when that mode is enabled.
     */
    private fun showCustomDialog(activity: Activity, completion: (AgeResult) -> Unit) {
        // The completion replaces any earlier pending one, which is then never called, and it
        // waits until submitExternalAnswer takes it.
        if (isUseExternalPopup) {
            val readyListener = synchronized(lock) {
                pendingCompletion = completion
                onReady
            }
            readyListener?.invoke()
            return
        }

        // The dialog needs a FragmentActivity's fragment manager; a plain Activity ends the flow
        // with a failure that toFailure maps to AGE_REQUEST_FAILED.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            SdkLogger.warn(this, "Activity is not a FragmentActivity, cannot show custom dialog")
            completion(AgeResult.failure(Exception("Missing FragmentActivity")))
            return
        }

        val dialog = AgeInputDialogFragment().apply {
            setPolicy(policy)
            // A null assessment means the dialog was dismissed
            setListener(AgeConsentListener(completion))
        }
        // Shown under the tag "AgeInputDialog"; the listener is the only route by which completion
        // is called.
        dialog.show(fragmentActivity.supportFragmentManager, "AgeInputDialog")
    }

    /**
     * Called when feature_restrictions is unavailable: returns the stale cache if there is one,
     * otherwise fails with the feature restrictions error.
     *
     * Following the age gate guard rail: on failure with an existing assessment → continue with the age assessment data,
     * without triggering a fresh assessment
     */
    private fun returnStaleOrFail(
        cached: AgeGatingData?,
        activity: Activity,
        ageGates: List<Int>,
        repo: AgeGatingRepo?,
        featureRestrictionsError: Failure = Failure(Failure.FailureType.AGE_FEATURE_RESTRICTIONS_REQUEST_FAILED),
        delegate: ResultDelegate
    ) {
        // A stale entry is returned whatever its TTL or region, and without asking for a new
        // assessment.
        if (cached != null) {
            SdkLogger.debug(this, "Stale cache available — returning without new age assessment")
            logResultSummary(cached)
            delegate.onSuccess(cached)
            return
        }

        // No cache and feature_restrictions unavailable: don't request a new
        // age assessment — the guard rail should block the assessment.
        SdkLogger.warn(this, "No cache and feature restrictions unavailable — age gating guard rail blocked assessment")
        // handleRestrictionsFailure passes in the failure it received; the no-API path uses the
        // default.
        delegate.onFailure(featureRestrictionsError)
    }

    /**
     * Hours are rounded up to whole days, with at least one: 24 gives 1, 25 gives 2, and 0 gives
     * max(1, 0) = 1.
     */
    private fun cacheTtlDays(): Long = maxOf(1L, (policy.cacheTTLHours + 23L) / 24L)

    private fun shouldBypassCache(forceFresh: Boolean): Boolean =
        forceFresh || hasFeatureOverride()

    /**
     * Either override counts here, for both cache bypass and forcing a fresh assessment.
     */
    private fun hasFeatureOverride(): Boolean = synchronized(lock) {
        featureRestrictionsOverride != null || isDebugForceAgeGating
    }

    private fun isDebugOverrideActive(): Boolean = hasFeatureOverride()

    /**
     * Only the restrictions override blocks saving; the debug force flag does not.
     */
    private fun hasNoFeatureOverride(): Boolean = synchronized(lock) {
        featureRestrictionsOverride == null
    }

    /**
     * Only raises false to true and never lowers a required check.
     */
    private fun applyDebugOverride(isAgeGatingRequired: Boolean): Boolean {
        if (isDebugForceAgeGating && !isAgeGatingRequired) {
            SdkLogger.debug(this, "DEBUG force age gating active — overriding age_gating=false to true")
            return true
        }
        return isAgeGatingRequired
    }

    /**
     * zipWithNext compares each neighbouring pair, so [13, 18, 15] fails on the 18 → 15 pair.
     */
    private fun areGatesValid(gates: List<Int>): Boolean {
        if (gates.size !in 2..3) {
            return false
        }
        return gates.zipWithNext().all { (current, next) -> current < next }
    }

    /**
     * Marked as coming from Play age signals, which sets it apart from defaultAssessment's BACKEND
     * source.
     */
    private fun unknownStoreAssessment(): AgeAssessment = AgeAssessment(
        status = AgeUserStatus.UNKNOWN,
        ageLower = null,
        ageUpper = null,
        source = AgeSource.GOOGLE_PLAY_AGE_SIGNALS,
        parentalControls = AgeParentalControls()
    )

    /** Merges store assessment with previous cache entry. */
    private fun mergeAssessments(
        cachedAssessment: AgeAssessment?,
        freshAssessment: AgeAssessment,
        region: String
    ): AgeAssessment = regionPolicy.reconcile(
        cached = cachedAssessment,
        incoming = freshAssessment,
        region = region
    )

    /**
     * toList makes a new list, and the cache metadata fields are copied one by one after
     * construction.
     */
    private fun copyRestrictions(source: FeatureRestrictionsData): FeatureRestrictionsData = FeatureRestrictionsData(
        restrictions = source.restrictions.toList(),
        region = source.region,
    ).apply {
        ttlEpochDays = source.ttlEpochDays
        dateCachedEpochDays = source.dateCachedEpochDays
        disableExpiryValidation = source.disableExpiryValidation
    }

    /** Result of a combined age assessment flow */
    interface ResultDelegate {
        /**
         * An external-popup request that is never answered, or is cleared by reset or
         * resetAgeCache, reaches neither method.
         */
        fun onSuccess(data: AgeGatingData)
        fun onFailure(failure: Failure)
    }

    /**
     * Logs a summary of the final result.
     */
    private fun logResultSummary(data: AgeGatingData) {
        // Logging only; the result handed to the delegate is not changed.
        val region = data.featureRestrictions.region
        val status = data.assessment.status
        val ageGatingRequired = data.isAgeGatingRequired
        SdkLogger.debug(this, "Result summary: region=$region, status=$status, ageGatingRequired=$ageGatingRequired")
        // A US-precedence region with UNDER_13 status only adds a warning log.
        if (regionPolicy.isUsPrecedence(data.featureRestrictions.region) && data.assessment.status == AgeUserStatus.UNDER_13) {
            SdkLogger.warn(this, "US under-13 detected. Game-level enforcement is required by integration policy.")
        }
    }

    /**
     * Only AgeApiException carries a code; any other exception, such as a dismissed dialog,
     * becomes AGE_REQUEST_FAILED.
     */
    private fun Throwable.toFailure(): Failure {
        val errorCode = errorCodeOf(this)
        return if (errorCode != null) {
            Failure.fromAgeSignalsError(errorCode, message)
        } else {
            Failure(Failure.FailureType.AGE_REQUEST_FAILED)
        }
    }

    private fun errorCodeOf(error: Throwable): Int? = (error as? AgeApiException)?.errorCode

    /**
     * Builds log text; a null code is still passed to fromAgeSignalsError and printed as
     * "unknown".
     */
    private fun Throwable.describeAgeSignalsError(): String {
        val errorCode = errorCodeOf(this)
        val failure = Failure.fromAgeSignalsError(errorCode, message)
        return "Google Play Age Signals code=${errorCode ?: "unknown"} (failureCode=${failure.code}: ${failure.message})"
    }

    private fun isAgeSignalsErrorCode(code: Int?): Boolean = code != null && code in -8..-1

    companion object {
        /** Feature restrictions that failed to load: a stale cache answers, else the failure. */
        @JvmStatic
        fun handleRestrictionsFailure(controller: AgeGateController, cached: AgeGatingData?, activity: Activity, ageGates: List<*>, repo: AgeGatingRepo?, delegate: ResultDelegate, failure: Failure): Any = with(controller) {
            // Runs with the controller as receiver so the private returnStaleOrFail can be called,
            // forwarding the received failure as the error to report.
            SdkLogger.warn(this, "feature_restrictions failed (${failure.message}) — degrading gracefully")
            returnStaleOrFail(cached, activity, ageGates as List<Int>, repo, failure, delegate)
        }

        /** Fetched feature restrictions, handed on to the caller as its data. */
        @JvmStatic
        fun emitRestrictionsSuccess(onSuccess: (FeatureRestrictionsData) -> Unit, region: String, restrictions: List<*>, requiresAgeCheck: Boolean): Any =
            onSuccess(FeatureRestrictionsData(restrictions as List<AgeFeatureRestriction>, region))

        /** The age dialog's answer, handed on to the completion. */
        @JvmStatic
        fun forwardAssessment(completion: (AgeResult) -> Unit, assessment: AgeAssessment?) {
            // A null assessment becomes a failure whose plain Exception toFailure maps to
            // AGE_REQUEST_FAILED.
            if (assessment != null) {
                completion(AgeResult.success(assessment))
            } else {
                completion(AgeResult.failure(Exception("User dismissed dialog")))
            }
        }
    }
}
