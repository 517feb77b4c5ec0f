/*
 * Displays mediation banner and MREC ads inside a FrameLayout wrapper that is added to the current
 * activity's content view. It also drives the ad through load, show, hide and failure states. A
 * load clears any old wrapper and then calls the subclass's mediationLoadAd on the main thread.
 * The subclass wraps its view through addViewToActivity, and showAd then positions, scales and
 * reveals that wrapper. When a load fails, a show fails or the ad is dismissed while the banner is
 * active (showing or Hidden), a delayed reload starts instead of reporting the failure. The
 * restartingLoad flag keeps the wrapper hidden until that reload finishes, and most entry points
 * lock on the instance so state changes stay consistent.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.app.Activity
import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velsavio.madsandroidsdk.IdResources
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsandroidsdk.utils.BannerUtils
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ABaseMediationAdBanner(
    adUnitId: String,
    bannerAdEventListener: IMediationAdBannerEventListener
) : ABaseMediationAd(adUnitId, bannerAdEventListener), IBaseMediationAdBanner {

    companion object {
        // Invoked the first time a standard banner gets downscaled; it clears itself afterwards
        var downscaleCallback: (() -> Unit)? = { clearDownscaleCallback() }

        fun clearDownscaleCallback() {
            (DatadogEvents.lazyInstance.value as CoroutineScope).launch { DatadogEvents.sendBannerDownscaleEvent() }
            downscaleCallback = null
        }
    }

    // Set while a load is being restarted for an active banner, so the wrapper stays hidden
    private var restartingLoad = false
    private val bannerEventListener: IMediationAdBannerEventListener = bannerAdEventListener
    /**
     * The wrapper is held weakly so this object does not keep the activity's views alive, and
     * every use must cope with get() returning null.
     */
    private var bannerLayoutRef = WeakReference<FrameLayout>(null)
    /**
     * Both full-screen formats get 0 here, which no wrapper id matches.
     */
    private val viewId: Int = when (adFormat) {
        AdFormat.Banner -> IdResources.banner_view
        AdFormat.MREC -> IdResources.mrec_view
        AdFormat.RewardedVideo,
        AdFormat.Interstitial -> 0
    }

    /**
     * This falls back to fresh default parameters when nothing was loaded yet or the stored
     * parameters are not banner ones.
     */
    private val currentLoadParamsOrDefault: BannerLoadParameters
        get() = currentLoadParams as? BannerLoadParameters ?: BannerLoadParameters()

    abstract val bannerView: View?

    abstract fun setRefreshTimeInSeconds(refreshTimeInSeconds: Int)

    abstract fun startAutoRefresh()

    abstract fun stopAutoRefresh()

    abstract fun getCalculatedBannerSizeInPixels(
        activity: Activity,
        bannerLoadParameters: BannerLoadParameters
    ): Size

    final override val bannerSize: Size
        get() = bannerLayoutRef.get()?.run { Size(BannerUtils.pxToDp(width * scaleX), BannerUtils.pxToDp(height * scaleY)) } ?: Size(/* width = */
            0, /* height = */
            0
        )

    /**
     * A banner hidden through setVisible(false) still counts as active, so it keeps its load and
     * can be revealed again without a new show call.
     */
    final override val isActive get() = isShowing || currentState == AdState.Hidden
    final override fun isMediationAdReady(): Boolean = bannerView != null
    /**
     * Hidden is accepted as well as Ready, and the subclass must also hold a view.
     */
    final override val isReady: Boolean get() = synchronized(this) {
        (currentState == AdState.Ready || currentState == AdState.Hidden) && isMediationAdReady()
    }

    final override fun resetLoadTimer() = Unit

    /**
     * Failure callbacks go out only for the first attempt, not for retries.
     */
    final override fun sendLoadFailCallback(loadParameters: AAdLoadParameters) = !loadParameters.isRetrying

    final override val isVisible: Boolean get() = bannerLayoutRef.get()?.visibility == View.VISIBLE

    final override fun setVisible(value: Boolean) {
        // This does nothing unless the banner is active and its wrapper still exists. The return
        // below exits setVisible itself, because takeIf, run, also and synchronized are all
        // inline.
        takeIf { isActive }?.run {
            bannerLayoutRef.get()?.also { layout ->
                if (value) synchronized(this) {
                    // While a reload is pending, the wrapper stays GONE so the stale ad is not
                    // flashed.
                    if (!restartingLoad) coroutineMain.launch {
                        layout.visibility = View.VISIBLE
                    }
                    // Only a banner that was hidden is re-shown: refresh restarts, state goes back
                    // to Displaying and the base onAdShown is notified. An already displaying
                    // banner just gets its visibility set.
                    if (currentState != AdState.Hidden) return
                    MediationUtils.logFromMessages(
                        LogLevel.DEBUG,
                        LogMessages.SHOWAD,
                        adFormat.name,
                        adUnitTypeName,
                        currentLoadedAdInfo.completeAdUnitIdInfoForLog,
                        currentLoadedAdInfo.networkName
                    )
                    startAutoRefresh()
                    setAdCurrentState(AdState.Displaying)
                    // super is called so the override below, which could call setVisible again, is
                    // skipped.
                    super.onAdShown(currentLoadedAdInfo)
                } else hideBannerLayout(layout)
            }
        }
    }

    @Synchronized
    final override fun onAdLoaded(adInfo: MediationAdInfo) {
        // A fresh load arriving while still Loading hides any previous wrapper and stops refresh
        // before the base class updates the state.
        if (currentState == AdState.Loading) {
            stopAutoRefresh()
            setVisible(value = false)
        }
        restartingLoad = false
        // A successful load ends the retry sequence, so the next failure starts counting again.
        currentLoadParams?.retryCounter = 0
        super.onAdLoaded(adInfo)
        // After the base update, a banner the app had hidden stays hidden. One being shown whose
        // wrapper is not yet visible is revealed.
        if (currentState == AdState.Hidden) {
            stopAutoRefresh()
            setVisible(value = false)
        } else if (isShowing && !isVisible)
            markAdShow(adInfo)
    }

    @Synchronized
    fun markAdHidden(info: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADHIDDEN,
            adFormat.name,
            adUnitTypeName,
            info.completeAdUnitIdInfoForLog,
            info.networkName,
            currentEntryPointId
        )
        // Hidden keeps isActive true, which lets setVisible(true) and restartLoadingIfActive keep
        // working on this banner.
        setAdCurrentState(AdState.Hidden)
    }

    @Synchronized
    protected fun hideBannerLayout(layout: FrameLayout) {
        // View changes are posted to the main thread, because this may run on a background
        // callback.
        coroutineMain.launch {
            layout.visibility = View.GONE
        }
        // Only a displayed banner moves to Hidden. Hiding one that was never shown just sets the
        // view to GONE.
        if (isShowing) {
            stopAutoRefresh()
            markAdHidden(currentLoadedAdInfo)
        }
    }

    @Synchronized
    final override fun onAdShown(adInfo: MediationAdInfo) {
        // When a network reports a show for a banner that is meant to be displayed but still has a
        // hidden wrapper, the wrapper is made visible.
        if (isShowing && !isVisible) {
            markAdShow(adInfo)
        }
        super.onAdShown(adInfo)
    }

    private fun markAdShow(adInfo: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADSHOWN,
            adFormat.name,
            adUnitTypeName,
            adInfo.completeAdUnitIdInfoForLog,
            adInfo.requestId,
            adInfo.networkName,
            currentEntryPointId
        )
        setVisible(true)
    }

    @Synchronized
    final override fun onAdShowFailed(adInfo: MediationAdInfo, error: String?, entryPointId: String?) {
        // A show failure during a load is treated as a load failure, which may itself trigger a
        // restart. Otherwise, an active banner reloads quietly, and only an inactive one is hidden
        // and reported.
        if (isLoading) onAdLoadFailed(adInfo, error)
        else if (!restartLoadingIfActive()) {
            setVisible(value = false)
            super.onAdShowFailed(adInfo, error, entryPointId)
        }
    }

    @Synchronized
    final override fun onAdDismissed(adInfo: MediationAdInfo) {
        // Dismissal follows the same path as a show failure, with an empty error text.
        if (isLoading) onAdLoadFailed(adInfo, "")
        else if (!restartLoadingIfActive()) {
            setVisible(value = false)
            super.onAdDismissed(adInfo)
        }
    }

    @Synchronized
    private fun restartLoadingIfActive(): Boolean {
        // Any earlier pending restart is forgotten first, so a false result always leaves the flag
        // cleared.
        restartingLoad = false
        if (!isActive) return false
        coroutineMain.launch {
            bannerLayoutRef.get()?.visibility = View.GONE
        }
        // Without an activity there is no restart and the caller reports the failure, although the
        // GONE above has already been posted.
        val activity = MediationUtils.activity ?: return false
        restartingLoad = true
        coroutineIO.launch {
            // The delay runs off the main thread and the stored parameters are reused.
            // retryCounter is then fixed at 1, so later restarts see a retry rather than a first
            // load.
            val loadParameters = currentLoadParamsOrDefault
            val delay = delayLoadRetry(loadParameters)
            loadParameters.retryCounter = 1
            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - Active View - Restarting Loading - Delayed: ${delay}ms - State: $currentState"
            )
            withContext(Dispatchers.Main) {
                mediationLoadAd(
                    activity,
                    loadParameters
                )
            }
        }
        return true
    }

    @Synchronized
    final override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String?) {
        // An active banner swallows the failure and reloads. Otherwise the base class reports it.
        if (!restartLoadingIfActive()) super.onAdLoadFailed(adInfo, error)
    }

    @Synchronized
    final override fun loadAd(loadParameters: BannerLoadParameters) {
        // An active or ready banner keeps its current ad, and the caller gets an immediate loaded
        // callback instead of a second load.
        if (isActive || isReady) {
            internalOnAdLoaded(MediationAdInfo(this))
            return
        }
        if (!canStartLoading(loadParameters)) return
        val activity = MediationUtils.activity ?: run {
            // Here the failure is reported at once with the true flag, because loading cannot
            // start without an activity.
            internalOnAdLoadFailed(
                MediationAdInfo(this),
                true,
                " Context not available"
            )
            return
        }
        startLoading(loadParameters)
        job = coroutineIO.launch {
            delayLoadRetry(loadParameters)
            withContext(Dispatchers.Main) {
                try {
                    // Any leftover wrapper is removed without destroying the network ad before the
                    // subclass builds a new one. The subclass must call addViewToActivity to
                    // attach it.
                    resetBannerView(destroyAd = false)
                    mediationLoadAd(activity, loadParameters)
                } catch (e: Exception) {
                    MediationUtils.log(
                        LogLevel.WARN,
                        "$adFormat - Loading - Error preparing the $adFormat - Error: ${e.message}"
                    )
                    // If preparing the view throws, the partial wrapper is cleared and the error
                    // goes through onAdLoadFailed, so an active banner still gets a restart.
                    resetBannerView(destroyAd = false)
                    onAdLoadFailed(
                        currentLoadedAdInfo,
                        "Unable to show the $adFormat - Error: ${e.message}"
                    )
                }
            }
        }
    }

    abstract fun mediationLoadAd(activity: Activity, loadParameters: BannerLoadParameters)

    final override fun loadAd(loadParameters: AAdLoadParameters) =
        loadAd(BannerLoadParameters.getBannerParameterFromAdLoadParameter(loadParameters))

    final override fun showAd(showParameters: BannerShowParameters) {
        synchronized(this) {
            MediationUtils.logFromMessages(
                LogLevel.DEBUG,
                LogMessages.SHOWAD,
                adFormat.name,
                adUnitTypeName,
                currentLoadedAdInfo.completeAdUnitIdInfoForLog,
                currentLoadedAdInfo.networkName
            )
            // Calling showAd during a load only notifies the listener. It skips onAdShowFailed, so
            // the loading wrapper is neither hidden nor restarted.
            if (isLoading) {
                MediationUtils.logFromMessages(
                    LogLevel.DEBUG,
                    LogMessages.ONADSHOWFAILED,
                    adFormat.name,
                    adUnitTypeName,
                    currentLoadedAdInfo.completeAdUnitIdInfoForLog,
                    requestId,
                    "",
                    " The ad is not ready to be displayed",
                    showParameters.entryPointId
                )
                bannerEventListener.onAdShowFailed(
                    currentLoadedAdInfo, " The ad is not ready to be displayed", showParameters.entryPointId
                )
                return
            }
            if (!isActive && !isReady) {
                onAdShowFailed(currentLoadedAdInfo, " The ad is not ready to be displayed")
                return
            }
            // The wrapper exists only after the subclass has called addViewToActivity. It can also
            // disappear if it was collected or reset.
            val layout = bannerLayoutRef.get() ?: run {
                onAdShowFailed(currentLoadedAdInfo, " The ad is not ready to be displayed", showParameters.entryPointId)
                return
            }
            val activity = MediationUtils.activity ?: run {
                onAdShowFailed(currentLoadedAdInfo, " Context not available", showParameters.entryPointId)
                return
            }
            // State, show parameters and refresh are set under the lock, while the view work is
            // posted to the main thread.
            setAdCurrentState(AdState.Displaying)
            // Stored so addViewToActivity can apply the same layout to a wrapper created by a
            // later reload.
            currentShowParams = showParameters
            startAutoRefresh()
            coroutineMain.launch {
                applyBannerLayout(activity, layout, showParameters)
                if (!restartingLoad) layout.visibility = View.VISIBLE
                // The base onAdShown is called directly, because the wrapper has just been made
                // visible here.
                super.onAdShown(currentLoadedAdInfo)
            }
        }
    }

    final override fun showAd(showParameters: AdShowParameters) =
        showAd(BannerShowParameters.getBannerParameterFromAdShowParameter(showParameters))

    private fun applyBannerLayout(activity: Activity, layout: View, parameters: BannerShowParameters) {
        val position = parameters.bannerPosition.also { position ->
            BannerUtils.setViewPosition(layout, position)
            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - Wrapper View - Setting View Position (Gravity) - Position: ${position.name}"
            )
        }
        BannerUtils.setBannerSafeInsets(
            activity,
            layout,
            position,
            BannerUtils.dpToPx(parameters.offset.first.toFloat()),
            BannerUtils.dpToPx(parameters.offset.second.toFloat())
        ).also { offset ->
            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - Wrapper View - Setting View Offset (Top x Left) - Offset Pixels: " +
                        "${offset.top} x ${offset.left} - DPI: ${BannerUtils.pxToDp(offset.top)} x ${BannerUtils.pxToDp(offset.left)}"
            )
        }
        // Only standard-size banners are scaled to the requested width, while MRECs and adaptive
        // sizes keep their layout size.
        if (adFormat === AdFormat.Banner &&
            currentLoadParamsOrDefault.bannerSizeType === BannerSizeType.STANDARD
        ) {
            val bannerDefaults = BannerUtils.getBannerDefaultSize(
                activity,
                adFormat
            )
            val defaultSize = bannerDefaults.sizeInPixels
            val size = BannerUtils.setBannerViewScale(layout, defaultSize, parameters.width)
            MediationUtils.log(
                LogLevel.DEBUG,
                "$adFormat - Wrapper View - Setting View Size (Width x Height) - Size Pixels: " +
                        "${size.width} x ${size.height} - DPI: ${BannerUtils.pxToDp(size.width)} x ${BannerUtils.pxToDp(size.height)}"
            )
            // A scale below 1 means the requested width is narrower than the default banner, so a
            // warning is logged and the one-time downscale event is fired.
            if (layout.scaleX < 1f) {
                MediationUtils.log(
                    LogLevel.WARN,
                    "$adFormat - Wrapper View - Setting View Size - View downscaling is a deprecated feature from Banners - Default Banner Size - " +
                            "Size Pixels: ${defaultSize.width} x ${defaultSize.height} - " +
                            "DPI: ${bannerDefaults.width} x ${bannerDefaults.height}"
                )
                downscaleCallback?.invoke()
            }
        }
        layout.requestLayout()
    }

    protected fun wrapBannerInLayout(
        activity: Activity, bannerView: View, bannerLoadParameters: BannerLoadParameters
    ): FrameLayout {
        // Any wrapper already in the activity with this format's id is detached and emptied, so
        // only one exists per format.
        activity.findViewById<FrameLayout>(viewId)?.also { prevLayout ->
            (prevLayout.parent as? ViewGroup)?.removeView(prevLayout)
            prevLayout.removeAllViews()
        }

        val layout = FrameLayout(activity)
        bannerLayoutRef = WeakReference(layout)

        val bannerSizeType = bannerLoadParameters.bannerSizeType
        // Standard banners use the default pixel size for their format, and other size types ask
        // the subclass.
        val bannerSize = if (bannerSizeType === BannerSizeType.STANDARD)
            BannerUtils.getBannerDefaultSize(activity, adFormat).sizeInPixels
        else
            getCalculatedBannerSizeInPixels(activity, bannerLoadParameters)
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Wrapper View - Setting View Size Type - Type: $bannerSizeType"
        )

        val width = bannerSize.width
        val height = bannerSize.height
        val position = BannerPosition.getDefaultBannerPosition().gravity
        layout.id = viewId
        // The wrapper starts GONE with default gravity, and showAd or setVisible later reveals and
        // positions it.
        layout.visibility = View.GONE
        layout.layoutParams =
            FrameLayout.LayoutParams(/* width = */ width, /* height = */ height, /* gravity = */ position)
        MediationUtils.log(
            LogLevel.DEBUG,
            "$adFormat - Wrapper View - Setting View Size (Width x Height) - " +
                    "Pixels: $width x $height - DPI: ${BannerUtils.pxToDp(width)} x ${BannerUtils.pxToDp(height)}"
        )
        // The ad view fills the wrapper, so scaling the wrapper also scales the ad.
        layout.addView(
            bannerView, FrameLayout.LayoutParams(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT, /* height = */
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return layout
    }

    private fun resetBannerView(destroyAd: Boolean) {
        // Three views are cleaned up: the wrapper found by id in the current activity, the ad
        // view's parent and the tracked wrapper. These can differ if the activity changed.
        MediationUtils.activity?.findViewById<FrameLayout?>(viewId)?.also { viewToRemove ->
            (viewToRemove.parent as? ViewGroup)?.removeView(viewToRemove)
            viewToRemove.removeAllViews()
        }
        bannerView?.also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        bannerLayoutRef.get()?.also { layout ->
            (layout.parent as? ViewGroup)?.removeView(layout)
            layout.removeAllViews()
        }
        bannerLayoutRef = WeakReference(null)
        // The network ad is destroyed only on a real destroy, while reloads keep it.
        if (destroyAd) {
            destroyBannerAd()
        }
    }

    abstract fun destroyBannerAd()

    fun addViewToActivity(activity: Activity, bannerView: View, bannerParameters: BannerLoadParameters) {
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        val layout = wrapBannerInLayout(activity, bannerView, bannerParameters)
        activity.addContentView(layout, layout.layoutParams)
        (currentShowParams as? BannerShowParameters)
            ?.let { applyBannerLayout(activity, layout, it) }
    }

    final override suspend fun mediationShowAd(activity: Activity, showParameters: AdShowParameters) {
    }

    final override suspend fun mediationDestroyAd() {
        // View removal must happen on the main thread.
        withContext(Dispatchers.Main) { resetBannerView(destroyAd = true) }
    }

    final override suspend fun mediationLoadAd(context: Context, loadParameters: AAdLoadParameters) {
    }

    fun onAdCollapsed(adInfo: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADCOLLAPSED,
            adFormat.name,
            adInfo.completeAdUnitIdInfoForLog,
            adInfo.networkName,
            currentEntryPointId
        )
        // The listener gets the current entry point id rather than one from the network callback.
        bannerEventListener.onAdCollapsed(adInfo, currentEntryPointId)
    }

    fun onAdExpanded(adInfo: MediationAdInfo) {
        MediationUtils.logFromMessages(
            LogLevel.DEBUG,
            LogMessages.ONADEXPANDED,
            adFormat.name,
            adInfo.completeAdUnitIdInfoForLog,
            adInfo.networkName,
            currentEntryPointId
        )
        // This is sent with the same entry point id as onAdCollapsed.
        bannerEventListener.onAdExpanded(adInfo, currentEntryPointId)
    }
}
