/*
 * Manages a set of mediation ad units for one ad format: it loads them together and shows the
 * ready unit with the highest revenue. Load, show, destroy and release requests, and the per-unit
 * load results, are queued on a task scope that runs at most one task at a time. Listener
 * callbacks are posted to the main-thread scope. A load session starts when any unit is not ready,
 * marks each unit as it loads or fails, and ends once every unit is marked. The first success in a
 * session is reported at once, but a failure is reported only after all units have finished.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.features.BaseAdLoadQueue
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils.log
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("TooManyFunctions")
abstract class ABaseAdHandler : IBaseAdHandler, IMediationAdEventListener {

    /**
     * CopyOnWriteArrayList lets the getters below iterate a snapshot while units are added or
     * cleared from another thread, without a ConcurrentModificationException.
     */
    private val adUnits: MutableList<ABaseMediationAd> = CopyOnWriteArrayList()
    private var eventListener: IMediationAdEventListener? = null
    /**
     * Builds the unit for one configured id; prepareAdUnits calls it once per id with the current
     * mediation manager.
     */
    abstract fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): ABaseMediationAd

    private val callbackScope = CoroutineScope(Dispatchers.Main)
    /**
     * Every state-changing request runs here, so with parallelism limited to 1 these tasks never
     * overlap one another.
     */
    private val taskScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))

    /**
     * Maps adUnitId to true once that unit has loaded or failed in the current session; units with
     * duplicate ids share one entry.
     */
    private val loadedAdUnits = mutableMapOf<String, Boolean>()
    private val loading = AtomicBoolean(false)
    /**
     * True while the current session still owes the listener one load result; cleared once that
     * result is posted.
     */
    private val pendingCallback = AtomicBoolean(false)

    /**
     * Holds the most recently added post-bid unit, which also remains in adUnits.
     */
    private var postBidAdUnit: ABaseMediationAd? = null

    override val isShowing: Boolean
        get() = adUnits.any { it.isShowing }

    final override val isReady: Boolean
        get() = adUnits.any { it.isReady }

    /**
     * Includes the post-bid unit and logs the selection; 0.0 when no unit is ready.
     */
    final override val bestAdValue: Double
        get() = getBestAdAvailable(true, true)?.currentAdInfo?.revenue ?: 0.0

    override val isLoading: Boolean
        get() = loading.get()

    /**
     * Excludes the post-bid unit and does not log, so it reflects only standard units.
     */
    internal val bestAvailableStandardAdRevenue: Double
        get() = getBestAdAvailable(false, false)?.currentAdInfo?.revenue ?: 0.0

    override fun showAd(showParameters: AdShowParameters) {
        // Queued rather than run directly so a show never interleaves with a load or release task.
        singleTaskBlock { showAdTask(this, showParameters) }
    }

    override fun loadAd(loadParameters: AAdLoadParameters) {
        singleTaskBlock(AdHandlerTask(this, 0))
    }

    override fun destroyAd() {
        singleTaskBlock(AdHandlerTask(this, 1))
    }

    /**
     * Unit load results go through the task queue like requests, so they are applied between other
     * handler tasks, never during one.
     */
    override fun onAdLoaded(adInfo: MediationAdInfo) {
        singleTaskBlock(AdHandlerInfoTask(this, adInfo, 0))
    }

    override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) {
        singleTaskBlock(AdHandlerInfoIdTask(this, adInfo, error, 0))
    }

    /**
     * Show, dismiss, click, impression and show-failure events skip the task queue and are posted
     * straight to the main scope.
     */
    final override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback(AdHandlerInfoIdTask(this, adInfo, entryPointId, 1))
    }

    final override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback(AdHandlerInfoIdTask(this, adInfo, entryPointId, 2))
    }

    final override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) {
        sendCallback {
            notifyAdShowFailed(adInfo, error, entryPointId)
        }
    }

    final override fun onAdImpressionRegistered(
        adInfo: MediationAdInfo,
        impressionData: ImpressionData,
        entryPointId: String,
    ) {
        sendCallback {
            notifyImpressionRegistered(adInfo, impressionData, entryPointId)
        }
    }

    final override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback(AdHandlerInfoIdTask(this, adInfo, entryPointId, 3))
    }

    /**
     * Retrieves the best available ad based on revenue.
     *
     * This function iterates through the list of ad units to find the one with the highest revenue
     * that is currently ready. It can optionally include the post-bid ad unit in the search.
     *
     * The search prioritizes finding the ad with the highest revenue. If multiple ads have the same
     * revenue, the one that appears earlier in the list is chosen.
     *
     * @param includePostBid Whether to include the post-bid ad unit in the search.
     * @param logs Flag to enable or disable detailed logging of the selection process.
     * @return The best available ad unit, or `null` if no ad is ready or based on the provided `includePostBid` flag.
     */
    open fun getBestAdAvailable(includePostBid: Boolean, logs: Boolean): ABaseMediationAd? {
        // Only a strictly higher revenue replaces the current best. For ready units with revenues
        // 0.5, 0.8 and 0.8, the second unit wins.
        var bestAdUnit: ABaseMediationAd? = null

        for (adUnit in adUnits) {
            // Units that are not ready are skipped, and the post-bid unit is also skipped when
            // includePostBid is false.
            if (!adUnit.isReady || (adUnit.isPostBidAdUnit && !includePostBid)) {
                continue
            }

            val adUnitTypeName = adUnit.adUnitTypeName
            val currentBest = bestAdUnit

            if (currentBest != null) {
                val revenue = adUnit.currentAdInfo.revenue
                val bestRevenue = currentBest.currentAdInfo.revenue

                if (revenue > bestRevenue) {
                    if (logs) { // Only log if enabled
                        log(
                            LogLevel.DEBUG,
                            "$adFormat - Ad Handler - Comparing Available $adUnitTypeName Ad - " +
                                "$adUnitTypeName AdUnitId: ${adUnit.adUnitId} - $revenue > " +
                                "${currentBest.adUnitId} - $bestRevenue",
                        )
                    }
                } else {
                    if (logs) { // Only log if enabled
                        log(
                            LogLevel.DEBUG,
                            "$adFormat - Ad Handler - Comparing Available $adUnitTypeName Ad - " +
                                "Standard AdUnitId: ${currentBest.adUnitId} - $bestRevenue > " +
                                "${adUnit.adUnitId} - $revenue",
                        )
                    }
                    // On equal or lower revenue the earlier unit stays best.
                    continue
                }
            }

            bestAdUnit = adUnit
        }
        // Log the chosen best ad unit (only if logs are enabled)
        if (logs) {
            log(
                LogLevel.DEBUG,
                "$adFormat - Ad Handler - Best Ad Available - ${bestAdUnit?.adUnitTypeName ?: "Standard"} - " +
                    "AdUnitId: ${bestAdUnit?.adUnitId ?: "No fill"} - Network: ${bestAdUnit?.currentAdInfo?.networkName} - " +
                    "Revenue: ${bestAdUnit?.currentAdInfo?.revenue ?: 0.0}",
            )
        }

        // Null when no unit qualifies, including when adUnits is empty.
        return bestAdUnit
    }

    val adEventListener: IMediationAdEventListener? get() = eventListener

    internal fun getPostBidAdUnit() = postBidAdUnit

    /**
     * If several units report isPostBidAdUnit, only the last one added is kept in postBidAdUnit.
     */
    open fun addAdUnit(baseAd: ABaseMediationAd) {
        adUnits.add(baseAd)

        if (baseAd.isPostBidAdUnit) {
            postBidAdUnit = baseAd
        }
    }

    /**
     * Used before rebuilding and on release; it does not destroy the units, so callers destroy
     * them first when needed.
     */
    open fun resetAdUnits() {
        adUnits.clear()
        postBidAdUnit = null
    }

    open val allAdUnitIds: List<String> get() = Configs.getAllAdUnitIds(adFormat)

    fun sendCallback(event: () -> Unit) {
        callbackScope.launch {
            event()
        }
    }

    /**
     * Tasks run on Dispatchers.Default, limited to one at a time.
     */
    fun singleTaskBlock(execute: () -> Unit) {
        taskScope.launch {
            execute()
        }
    }

    internal fun setEventListener(newAdEventListener: IMediationAdEventListener) {
        eventListener = newAdEventListener
    }

    /**
     * Builds units only when the list is empty and a manager exists. Otherwise the existing units
     * are kept even if the configured ids have changed, and with no manager the list stays empty.
     */
    fun prepareAdUnits(allAdUnitIds: List<String>) {
        if (adUnits.isEmpty()) {
            MediationInitializer.currentManager?.let { manager ->
                log(LogLevel.DEBUG, "$adFormat - Ad Handler - Preparing AdUnitIds")

                resetAdUnits()

                allAdUnitIds.forEach { addAdUnit(getAdUnitInternal(manager, it)) }
            }
        }
    }

    /**
     * Setting pendingCallback means the first outcome of this session will be reported to the
     * listener.
     */
    private fun startLoadingSession() {
        loadedAdUnits.clear()
        loading.set(true)
        pendingCallback.set(true)
        log(LogLevel.DEBUG, "$adFormat - Ad Handler - Start loading session")
    }

    private fun finishLoadingSession() {
        // all() is true on an empty list, so with no units the session ends at the first result.
        val finished = adUnits.all { loadedAdUnits[it.adUnitId] == true }

        if (!finished) {
            return // The loading session only finishes after all Ad Instances finish loading
        }

        log(LogLevel.DEBUG, "$adFormat - Ad Handler - Finishing loading session - SessionId: $loading")

        loading.set(false)
    }

    internal fun notifyAdClicked(info: MediationAdInfo, networkPlacementId: String) {
        eventListener?.onAdClicked(info, networkPlacementId)
    }

    private fun notifyImpressionRegistered(
        adInfo: MediationAdInfo,
        impressionData: ImpressionData,
        entryPointId: String,
    ) {
        eventListener?.onAdImpressionRegistered(adInfo, impressionData, entryPointId)
    }

    private fun notifyAdShowFailed(info: MediationAdInfo, error: String, entryPointId: String) {
        eventListener?.onAdShowFailed(info, error, entryPointId)
    }

    internal fun notifyAdShown(info: MediationAdInfo, entryPointId: String) {
        eventListener?.onAdShown(info, entryPointId)
    }

    internal fun notifyAdDismissed(info: MediationAdInfo, entryPointId: String) {
        eventListener?.onAdDismissed(info, entryPointId)
    }

    internal fun notifyAdLoaded(adInfo: MediationAdInfo) {
        eventListener?.onAdLoaded(adInfo)
    }

    internal fun onAdUnitLoaded(adInfo: MediationAdInfo) {
        // Results arriving outside a session, for example after releaseResources, are ignored.
        if (!loading.get()) {
            return
        }

        loadedAdUnits[adInfo.adUnitId] = true

        // Ends the session if this was the last unit still outstanding.
        finishLoadingSession()

        if (!pendingCallback.get()) {
            return
        }

        pendingCallback.set(false)

        // Only the first success per session is reported. With three units, if the first fails and
        // the second loads, the second triggers this callback; when the third later fails, the
        // session ends without another callback.
        sendCallback(AdHandlerInfoTask(this, adInfo, 1))
    }

    internal fun notifyAdLoadFailed(adInfo: MediationAdInfo, error: String) {
        eventListener?.onAdLoadFailed(adInfo, error)
    }

    internal fun onAdUnitLoadFailed(adInfo: MediationAdInfo, error: String) {
        if (!loading.get()) {
            return
        }

        loadedAdUnits[adInfo.adUnitId] = true

        finishLoadingSession()

        // Repeats the completion check, because finishLoadingSession does not report whether it
        // ended the session.
        val allAdUnitsFinished = adUnits.all { loadedAdUnits[it.adUnitId] == true }

        if (!allAdUnitsFinished) {
            return // The failure is only reported after all Ad Instances finish loading
        }

        if (!pendingCallback.get()) {
            return
        }

        pendingCallback.set(false)

        // Reached only when every unit has finished and none succeeded, since a success would
        // already have cleared pendingCallback.
        sendCallback(AdHandlerInfoIdTask(this, adInfo, error, 4))
    }

    internal fun notifyNoAdUnits() {
        eventListener?.onAdLoadFailed(
            MediationAdInfo(),
            "$adFormat - Ad Handler - The MAds SDK has been initialized with no AdUnitIds.",
        )
    }

    internal fun notifyNotInitialized() {
        eventListener?.onAdLoadFailed(
            MediationAdInfo(),
            "$adFormat - Ad Handler - The MAds SDK has been not initialized.",
        )
    }

    internal fun notifyLoadBlockedByShow() {
        eventListener?.onAdLoadFailed(
            MediationAdInfo(),
            "$adFormat - Ad Handler - The load Ad can't start while there is an Ad being shown.",
        )
    }

    internal fun notifyAdReady(ad: ABaseMediationAd) {
        eventListener?.onAdLoaded(ad.currentAdInfo)
    }

    /**
     * Returns true only when no session is running, the SDK is initialized, ad unit ids are
     * configured and no unit is showing. Each refusal after the first check posts a task to the
     * main scope.
     */
    fun canLoadAd(): Boolean {
        if (loading.get()) {
            log(LogLevel.DEBUG, "$adFormat - Ad Handler - The loading is already running")

            // A session is running and its result was already delivered: an already ready ad is
            // handed back, otherwise the flag is re-armed so the next qualifying unit result is
            // reported.
            if (!pendingCallback.get()) {
                val readyAd = getBestAdAvailable(true, false)

                if (readyAd != null) {
                    sendCallback(AdHandlerAdTask(this, readyAd, 0))
                } else {
                    pendingCallback.set(true)
                }
            }

            return false
        }

        if (!MAdsSDK.isInitialized()) {
            sendCallback(AdHandlerTask(this, 2))
            return false
        }

        val adUnitIdList = allAdUnitIds

        if (adUnitIdList.isEmpty()) {
            sendCallback(AdHandlerTask(this, 3))
            return false
        }

        // Must run before the isShowing check, because isShowing reads the units this call may
        // create.
        prepareAdUnits(adUnitIdList)

        if (isShowing) {
            sendCallback(AdHandlerTask(this, 4))
            return false
        }

        return true
    }

    internal fun loadAds() {
        if (!canLoadAd()) {
            return
        }

        // A single unit that is not ready is enough to start a session, and then every unit is
        // asked to load, including ready ones.
        for (ad in adUnits) {
            if (!ad.isReady) {
                startLoadingSession()

                adUnits.forEach { it ->
                    log(
                        LogLevel.DEBUG,
                        "$adFormat - Ad Handler - Load Ad Enqueued - ${it.adUnitTypeName} - AdUnitId: ${it.adUnitId}",
                    )
                    it.loadAd(AdLoadParameters())
                }

                return
            }
        }

        log(
            LogLevel.DEBUG,
            "$adFormat - Ad Handler - All Ads are ready - Loading session hasn't started.",
        )
        // Every unit is already ready, so no session starts and the best ad is posted instead;
        // with no units nothing is posted.
        val highestRevenueAd = getBestAdAvailable(true, true)

        highestRevenueAd?.let { bestAd -> sendCallback(AdHandlerAdTask(this, bestAd, 1)) }
    }

    internal fun destroyNotReadyAds() {
        // Units still loading are left alone, so a load in progress is not cut off.
        adUnits.filter { !it.isReady && !it.isLoading }.forEach { it.destroyAd() }
    }

    final override fun release() {
        singleTaskBlock(AdHandlerTask(this, 5))
    }

    internal fun releaseResources() {
        log(LogLevel.DEBUG, "$adFormat - Ad Handler - Releasing All AdHandler Resources")
        // Clearing these flags makes any later unit results fall into the early returns of
        // onAdUnitLoaded and onAdUnitLoadFailed.
        loading.set(false)
        pendingCallback.set(false)
        loadedAdUnits.clear()
        eventListener = null
        BaseAdLoadQueue.clear(adFormat)
        // Each unit is destroyed before resetAdUnits drops the list and the post-bid reference.
        adUnits.forEach { it.destroyAd() }
        resetAdUnits()
    }

    companion object {
        // The show, as it runs in the handler's single task block.
        @JvmStatic
        fun showAdTask(handler: ABaseAdHandler, showParameters: AdShowParameters): Unit = with(handler) {
            // Only one Ad can be shown at a time
            val isShowing = adUnits.firstOrNull { it.isShowing }

            if (isShowing != null) {
                // A repeat request from the same entry point returns silently; a different entry
                // point gets a show failure.
                if (isShowing.currentEntryPointId != showParameters.entryPointId) {
                    onAdShowFailed(
                        MediationAdInfo(),
                        "Ad Handler - Unable to Show an Ad while showing another",
                        showParameters.entryPointId,
                    )
                }
                return
            }

            log(LogLevel.DEBUG, "$adFormat - Ad Handler - Showing the Best Ad available")

            // Post-bid units are included here, so a post-bid ad wins whenever its revenue is
            // strictly highest.
            val bestAdAvailable = getBestAdAvailable(true, true)

            if (bestAdAvailable != null) {
                bestAdAvailable.showAd(showParameters)
            } else {
                onAdShowFailed(
                    MediationAdInfo(),
                    "Ad Handler - No Ad Available to show",
                    showParameters.entryPointId,
                )
            }
        }
    }
}
