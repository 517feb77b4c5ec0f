/*
 * Drives one mediation ad unit through load, show and destroy, and leaves the network calls to
 * subclasses. loadAd checks the state under the ad's lock and marks the ad Loading with a new
 * request id. It then enters the per-format BaseAdLoadQueue, and when the queue runs loadAdTask
 * the ad takes the slot, sets the post-bid floor and launches the load on the IO scope. Network
 * answers come back through onAdLoaded, onAdLoadFailed, onAdShown, onAdShowFailed and
 * onAdDismissed, which update currentState, free the queue slot, send Datadog samples and pass
 * events to the listener.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.app.Activity
import android.content.Context
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.features.BaseAdLoadQueue
import com.velsavio.madsandroidsdk.base.features.BaseAdPostBidHandler
import com.velsavio.madsandroidsdk.base.features.BaseAdRetryHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.events.helper.AdEventReporter
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AAdShowParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.util.Timer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of every mediation ad unit: its state, the load (through the per-format load queue, with
 * the retry delay, the load timeout and the post-bid floor), the show, and the events it passes to
 * its listener. Each mediation supplies the network calls (mediationLoadAd, mediationShowAd,
 * mediationDestroyAd, isMediationAdReady).
 */
abstract class ABaseMediationAd(
    final override val adUnitId: String,
    private val adEventListener: IMediationAdEventListener
) : IBaseMediationAd {

    /**
     * The life of one ad: Loading until the mediation answers, Ready when loaded, Displaying
     * while a show is under way, Displayed once shown, Hidden for a banner taken off screen while
     * loaded, Failed after a failed load or show. None before the first load and after a dismissal
     * or destroy.
     */
    enum class AdState {
        None,
        Loading,
        Ready,
        Displaying,
        Displayed,
        Hidden,
        Failed
    }

    /**
     * Written only through setAdCurrentState, so every change is logged; isReady, isLoading and
     * isShowing are all read from it.
     */
    var currentState: AdState = AdState.None
        private set

    /**
     * The ad unit named as the format's post-bid unit in the config.
     */
    internal val isPostBidAdUnit: Boolean = Configs.getPostBidAdUnitId()[adFormat] == adUnitId

    /**
     * Exists only for the post-bid unit, so each postBidHandler?. call does nothing for a standard
     * unit.
     */
    internal val postBidHandler: BaseAdPostBidHandler? = if (isPostBidAdUnit) BaseAdPostBidHandler(this) else null

    /**
     * Decides whether a failed load is retried and queues the retry; only onAdLoadFailed uses it.
     */
    private val retryHandler = BaseAdRetryHandler(this)

    /**
     * The post-bid handler's label for a post-bid unit, otherwise Standard; it appears in every
     * log line.
     */
    override val adUnitTypeName: String
        get() = postBidHandler?.adUnitTypeName ?: "Standard"

    /**
     * A new id for each load, so the events of one request can be matched.
     */
    var requestId: String = ""
        /**
         * Set only in startLoading, to a random UUID, so it stays empty until the first load.
         */
        private set

    /**
     * The info of the last loaded ad (network, placement, revenue).
     */
    var currentLoadedAdInfo: MediationAdInfo = MediationAdInfo(adUnitId)
        /**
         * Replaced only in onAdLoaded; before that it holds an info built from the unit id alone,
         * and show failures report that.
         */
        private set

    /**
     * Internal read-only alias of currentLoadedAdInfo.
     */
    internal val currentAdInfo: MediationAdInfo
        get() = currentLoadedAdInfo

    /**
     * Set by startLoading; onAdLoadFailed reads it for the retry decision and treats null as no
     * retry.
     */
    var currentLoadParams: AAdLoadParameters? = null
    /**
     * Set by showAd when a show starts and cleared on dismissal; its entry point tags show, click
     * and impression events.
     */
    var currentShowParams: AAdShowParameters? = null

    /**
     * An empty string when no show parameters are held.
     */
    val currentEntryPointId: String
        get() = currentShowParams?.entryPointId ?: ""

    /**
     * The running load, cancelled on timeout or destroy.
     */
    var job: Job? = null

    /**
     * Held so that a new timer or a load result can cancel the pending timeout; AdLoadTimeoutTask
     * runs on the Timer's own background thread.
     */
    private var loadTimer: Timer? = null

    /**
     * Whether this ad holds its format's slot in the load queue.
     */
    private val holdsLoadSlot = AtomicBoolean(false)

    /**
     * One handler shared by both scopes, so an exception in any load, show or destroy coroutine
     * reaches it together with this ad.
     */
    private val errorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in the scope; loads and
     * the network destroy run here.
     */
    protected val coroutineIO = CoroutineScope(Dispatchers.IO + SupervisorJob() + errorHandler)
    /**
     * mediationShowAd is launched on this main-thread scope.
     */
    protected val coroutineMain = CoroutineScope(Dispatchers.Main + SupervisorJob() + errorHandler)

    /**
     * The state and the network must both agree: a Ready ad whose network reports no ad is not
     * ready, and loadAd will load again.
     */
    override val isReady: Boolean
        get() = currentState == AdState.Ready && isMediationAdReady()

    override val isLoading: Boolean
        get() = currentState == AdState.Loading

    /**
     * Displaying counts too, so a second showAd or a load is refused from the moment a show
     * starts.
     */
    override val isShowing: Boolean
        get() = currentState == AdState.Displaying || currentState == AdState.Displayed

    /**
     * The ad unit id, with the post-bid percentage of the load for a post-bid unit.
     */
    protected val MediationAdInfo.completeAdUnitIdInfoForLog: String
        get() = postBidPercentage?.let { "$adUnitId - Post-Bid Percentage: $it" } ?: adUnitId

    abstract fun isMediationAdReady(): Boolean

    abstract suspend fun mediationLoadAd(context: Context, loadParameters: AAdLoadParameters)

    abstract suspend fun mediationShowAd(activity: Activity, showParameters: AdShowParameters)

    abstract suspend fun mediationDestroyAd()

    /**
     * Passes a post-bid floor, given as revenue, to the network. Networks without post-bid keep
     * this empty body.
     */
    open fun mediationSetPostBidFloorFromRevenue(revenue: Double) = Unit

    /**
     * Logs only real transitions; setting the same state again is silent but still assigned.
     */
    @Synchronized
    fun setAdCurrentState(state: AdState) {
        if (currentState != state) {
            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - $adUnitTypeName - AdUnitId: $adUnitId - State: $currentState -> $state"
            )
        }
        currentState = state
    }

    /**
     * Internal route to the network's post-bid floor hook, which does nothing unless a subclass
     * overrides it.
     */
    internal fun setPostBidFloor(price: Double) = mediationSetPostBidFloorFromRevenue(price)

    /**
     * Sends the ad's Datadog event when sampling is on: 0 load failure, 1 load start, 2 load
     * success, 3 show failure, 4 show success.
     */
    private fun reportEvent(variant: Int) {
        // With sampling off no report is built; with it on, the report is launched in the Datadog
        // instance's coroutine scope, so the caller does not wait for it.
        if (!DatadogEvents.isSamplingEnabled()) return
        (DatadogEvents.lazyInstance.value as CoroutineScope).launch { AdEventReporter(this@ABaseMediationAd, null, variant).invokeSuspend(Unit) }
    }

    // LOAD -----

    override fun loadAd(loadParameters: AAdLoadParameters) {
        // The state checks and the move to Loading happen under one lock, so two callers cannot
        // both start a load.
        synchronized(this) {
            // A loaded ad answers at once.
            if (isReady) {
                // The state stays Ready and no queue slot is taken.
                internalOnAdLoaded(currentLoadedAdInfo)
                return
            }
            // A refused load is only logged; the listener hears nothing.
            if (!canStartLoading(loadParameters)) return
            startLoading(loadParameters)
        }
        // One load at a time per format: the mediation load starts when the queue hands this ad
        // the slot, and the slot is given back when the load ends. The queue is entered without
        // this ad's lock, as the queue runs other ads' loads under its own.
        BaseAdLoadQueue.enqueueLoadProcess(adFormat, loadParameters.highPriority) { loadAdTask(this, loadParameters) }
    }

    /**
     * A load starts only when none is running and the ad is not on screen.
     */
    fun canStartLoading(loadParameters: AAdLoadParameters): Boolean {
        if (isLoading) {
            MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName - AdUnitId: $adUnitId - Already loading")
            return false
        }
        if (isShowing) {
            MediationUtils.log(LogLevel.DEBUG, "$adFormat - Loading - $adUnitTypeName - AdUnitId: $adUnitId - Can't load while showing")
            return false
        }
        return true
    }

    @Synchronized
    fun startLoading(loadParameters: AAdLoadParameters) {
        // Kept for onAdLoadFailed, which needs the retry counter from it.
        currentLoadParams = loadParameters
        // A fresh id on every startLoading call ties this load's log lines and events together.
        requestId = UUID.randomUUID().toString()
        setAdCurrentState(AdState.Loading)
        // The attempt shown is retryCounter + 1, so a first load with counter 0 logs Attempt: 1.
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Loading - $adUnitTypeName - AdUnitId: $adUnitId - RequestId: $requestId - Attempt: ${loadParameters.retryCounter + 1}"
        )
        // Variant 1: load start.
        reportEvent(1)
    }

    /**
     * Finds the context and runs the mediation load; without a context the load fails.
     */
    suspend fun loadAdInternal(loadParameters: AAdLoadParameters) {
        // Prefers the current activity and falls back to the application context.
        val context: Context = MediationUtils.activity ?: MediationUtils.context ?: run {
            // A missing context still goes through onAdLoadFailed, so it can be retried like a
            // network failure.
            onAdLoadFailed(MediationAdInfo(this), " Context not available")
            return
        }
        loadAdInternalCoroutine(context, loadParameters)
    }

    /**
     * Waits the back-off delay of a retry (100 ms * 2^retry) and returns it; a first attempt does
     * not wait.
     */
    suspend fun delayLoadRetry(loadParameters: AAdLoadParameters): Long {
        // A counter of 0 or below means a first attempt.
        if (loadParameters.retryCounter <= 0) return 0L
        val delayMs = MediationUtils.calculateExponentialBackoffDelay(loadParameters.retryCounter)
        // delay suspends rather than blocks, so the IO thread stays free during the wait.
        delay(delayMs)
        return delayMs
    }

    @Synchronized
    fun setAdLoadTimer(timeoutMs: Long) {
        // Any earlier timer is cancelled first, so at most one timeout is pending per ad.
        resetLoadTimer()
        // The Timer fires once after timeoutMs unless resetLoadTimer cancels it first.
        loadTimer = Timer().apply { schedule(AdLoadTimeoutTask(this@ABaseMediationAd), timeoutMs) }
    }

    @Synchronized
    open fun resetLoadTimer() {
        // Cancelling a Timer ends its thread; a timeout task that is already running is not
        // stopped.
        loadTimer?.cancel()
        loadTimer = null
    }

    /**
     * Whether a failure that a retry follows still goes to the listener. Full-screen ads report
     * only the last failure.
     */
    open fun sendLoadFailCallback(loadParameters: AAdLoadParameters): Boolean = false

    private fun releaseLoadSlot() {
        // compareAndSet makes the release happen once per taken slot, even when a result and
        // destroyAd both try to free it.
        if (holdsLoadSlot.compareAndSet(true, false)) BaseAdLoadQueue.releaseLoadProcess(adFormat)
    }

    @Synchronized
    open fun onAdLoaded(adInfo: MediationAdInfo) {
        // The timeout is cancelled first, so it no longer fires for a load that has already
        // succeeded.
        resetLoadTimer()
        // The load coroutine is done, so destroyAd has nothing left to cancel.
        job = null
        // Replaced even while a banner is on screen, so later events describe the new ad.
        currentLoadedAdInfo = adInfo
        // An ad on screen or hidden keeps its state when a new ad arrives (banner refresh).
        if (!isShowing && currentState != AdState.Hidden) setAdCurrentState(AdState.Ready)
        // Hands the format's queue slot back, so the next queued load of this format can run.
        releaseLoadSlot()
        // Variant 2: load success.
        reportEvent(2)
        internalOnAdLoaded(adInfo)
    }

    /**
     * Shared by a real load and by loadAd's shortcut for a loaded ad, so the listener can hear
     * onAdLoaded twice for one ad.
     */
    fun internalOnAdLoaded(adInfo: MediationAdInfo) {
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Loaded - $adUnitTypeName - AdUnitId: ${adInfo.completeAdUnitIdInfoForLog} - RequestId: ${adInfo.requestId} - " +
                    "Network: ${adInfo.networkName} - Revenue: ${adInfo.revenue}"
        )
        adEventListener.onAdLoaded(adInfo)
    }

    @Synchronized
    open fun onAdLoadFailed(adInfo: MediationAdInfo, error: String?) {
        resetLoadTimer()
        // Failed is set before the retry decision; without load parameters there is nothing to
        // retry with.
        setAdCurrentState(AdState.Failed)
        val loadParameters = currentLoadParams
        if (loadParameters == null || !retryHandler.canRetryToLoad(loadParameters)) {
            // Last failure: the slot is freed and the listener is always told.
            releaseLoadSlot()
            // A null error reaches the listener as an empty string.
            internalOnAdLoadFailed(adInfo, true, error ?: "")
            return
        }
        // A failure that will be retried reaches the listener only when sendLoadFailCallback
        // allows it.
        internalOnAdLoadFailed(adInfo, sendLoadFailCallback(loadParameters), error ?: "")
        // The retry is queued before the slot is given back, so a high-priority (post-bid) retry
        // runs next.
        retryHandler.loadAdRetry(loadParameters)
        releaseLoadSlot()
    }

    /**
     * Logs the failure and tells the listener when sendCallback is true.
     */
    fun internalOnAdLoadFailed(adInfo: MediationAdInfo, sendCallback: Boolean, error: String) {
        // Only Loading moves to Failed here; onAdLoadFailed has already set Failed itself.
        if (currentState == AdState.Loading) setAdCurrentState(AdState.Failed)
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Load Failed - $adUnitTypeName - AdUnitId: ${adInfo.completeAdUnitIdInfoForLog} - RequestId: $requestId - Error:$error"
        )
        // Variant 0: load failure, sent whether or not the listener is told.
        reportEvent(0)
        if (sendCallback) adEventListener.onAdLoadFailed(adInfo, error)
    }

    // SHOW -----

    @Synchronized
    override fun showAd(showParameters: AdShowParameters) {
        // An ad already on screen keeps its state; only the caller hears of the refused show.
        if (isShowing) {
            // This refusal sends no Datadog event, since it skips onAdShowFailed.
            adEventListener.onAdShowFailed(currentLoadedAdInfo, " The ad is not ready to be displayed", showParameters.entryPointId)
            return
        }
        // Not ready covers None, Loading, Failed, Hidden and a Ready ad that the network no longer
        // holds.
        if (!isReady) {
            // Goes through onAdShowFailed, so unless a load is running the ad becomes Failed and
            // the failure is reported.
            onAdShowFailed(currentLoadedAdInfo, " The ad is not ready to be displayed", showParameters.entryPointId)
            return
        }
        // A show needs an activity; unlike loading, the application context is not used.
        val activity = MediationUtils.activity ?: run {
            onAdShowFailed(currentLoadedAdInfo, " Context not available", showParameters.entryPointId)
            return
        }
        // Stored before the show, so onAdShown, clicks and impressions carry this entry point.
        currentShowParams = showParameters
        // Displaying is set before the launch, so a showAd call in between is refused.
        setAdCurrentState(AdState.Displaying)
        // The lock is released once the show is launched; the network answers later through the
        // callbacks.
        coroutineMain.launch { mediationShowAd(activity, showParameters) }
    }

    @Synchronized
    open fun onAdShown(adInfo: MediationAdInfo) {
        // Displayed still counts as showing, so loads stay refused until dismissal.
        setAdCurrentState(AdState.Displayed)
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Shown - $adUnitTypeName - AdUnitId: ${adInfo.completeAdUnitIdInfoForLog} - Network: ${adInfo.networkName} - " +
                    "EntryPoint: $currentEntryPointId"
        )
        // Variant 4: show success.
        reportEvent(4)
        adEventListener.onAdShown(adInfo, currentEntryPointId)
    }

    @Synchronized
    open fun onAdShowFailed(adInfo: MediationAdInfo, error: String?, entryPointId: String? = null) {
        // An entry point passed by showAd wins; otherwise the one of the show under way is used.
        val entryPoint = entryPointId ?: currentEntryPointId
        // A failed show leaves no usable ad; the handler loads a new one.
        if (!isLoading) setAdCurrentState(AdState.Failed)
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Show Failed - $adUnitTypeName - AdUnitId: ${adInfo.completeAdUnitIdInfoForLog} - Error:${error ?: ""} - EntryPoint: $entryPoint"
        )
        // Variant 3: show failure.
        reportEvent(3)
        adEventListener.onAdShowFailed(adInfo, error ?: "", entryPoint)
    }

    @Synchronized
    open fun onAdDismissed(adInfo: MediationAdInfo) {
        // Read before currentShowParams is cleared, so the listener still gets the entry point.
        val entryPoint = currentEntryPointId
        // A dismissed ad is used up.
        setAdCurrentState(AdState.None)
        currentShowParams = null
        adEventListener.onAdDismissed(adInfo, entryPoint)
    }

    open fun onAdClicked(adInfo: MediationAdInfo) {
        adEventListener.onAdClicked(adInfo, currentEntryPointId)
    }

    /**
     * The paid impression: its revenue becomes the ad's revenue.
     */
    open fun onAdImpressionRegistered(adInfo: MediationAdInfo, currency: String, revenue: Double) {
        // The passed info is changed in place, so anyone holding that object sees the new revenue.
        adInfo.revenue = revenue
        adEventListener.onAdImpressionRegistered(adInfo, ImpressionData(currency, revenue), currentEntryPointId)
    }

    // DESTROY -----

    @Synchronized
    override fun destroyAd() {
        // Timer, running load and queue slot are all dropped before the state resets, so no
        // timeout fires for a destroyed ad.
        resetLoadTimer()
        // Cancellation stops the load coroutine at its next suspension point; network callbacks
        // already under way can still arrive.
        job?.cancel()
        job = null
        releaseLoadSlot()
        setAdCurrentState(AdState.None)
        // The network's own destroy runs later on the IO scope; destroyAd returns at once.
        coroutineIO.launch { mediationDestroyAd() }
    }

    companion object {
        // The load that starts when the queue hands the ad its slot.
        @JvmStatic
        fun loadAdTask(ad: ABaseMediationAd, loadParameters: AAdLoadParameters) = with(ad) {
            // Marked first, so releaseLoadSlot from a failure or destroyAd gives this slot back.
            holdsLoadSlot.set(true)
            // The post-bid floor is taken when the load really starts, after the standard units
            // queued before it have answered.
            postBidHandler?.setPostBidBaseRevenueFloor(loadParameters)
            // The load runs on the IO scope, so the queue's caller is not held up.
            job = coroutineIO.launch { loadAdCoroutine(loadParameters) }
        }
    }
}
