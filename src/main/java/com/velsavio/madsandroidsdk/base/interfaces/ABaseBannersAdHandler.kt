/*
 * Banner and MREC handler that keeps a single banner ad object and runs load, show, visibility and
 * destroy requests through singleTaskBlock. Network events are passed back to the listener through
 * sendCallback. Generic load and show parameters are converted to the banner parameter types and
 * sent to the banner overloads. Only the first ad unit id is exposed, to match the single banner
 * object.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.baconandroidsdk.internal.api.ConsentActionTask
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

/**
 * Handles the networks connectors
 * and is focused on Banners ads.
 */
abstract class ABaseBannersAdHandler : ABaseAdHandler(), IBaseBannerAdHandler, IMediationAdBannerEventListener {

    // BaseAds object -----
    internal var bannerAd: ABaseMediationAdBanner? = null
    // --------------------

    final override fun addAdUnit(baseAd: ABaseMediationAd) {
        super.addAdUnit(baseAd)
        // Each call replaces the previous banner, and an ad that is not a banner sets it to null.
        bannerAd = baseAd as? ABaseMediationAdBanner
    }

    // BANNERS AD HANDLER COMMON ACTIONS -----
    final override fun loadAd(loadParameters: BannerLoadParameters) {
        singleTaskBlock { loadBanner(this, loadParameters) }
    }

    final override val isLoading: Boolean
        get() = bannerAd?.isLoading ?: false

    final override val isActive: Boolean
        get() = bannerAd?.isActive ?: false

    /**
     * Showing is the same as being visible for a banner.
     */
    final override val isShowing: Boolean
        get() = isVisible

    final override val isVisible: Boolean
        get() = bannerAd?.isVisible ?: false

    final override fun setVisible(visible: Boolean) {
        singleTaskBlock(ConsentActionTask(2, this, visible))
    }

    final override val bannerViewSize: Size
        get() = bannerAd?.bannerSize ?: Size(0, 0)

    final override fun getBestAdAvailable(includePostBid: Boolean, logs: Boolean): ABaseMediationAd? {
        // Both arguments are ignored, and the banner is returned whether it has loaded or not.
        return bannerAd
    }

    final override fun showAd(showParameters: BannerShowParameters) {
        singleTaskBlock { showBanner(this, showParameters) }
    }

    final override fun destroyAd() {
        singleTaskBlock(BannersAdHandlerTask(this, 1))
    }

    final override fun onAdLoaded(adInfo: MediationAdInfo) {
        sendCallback { handleBannerAdInfo(this, adInfo) }
    }

    final override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) {
        sendCallback(BannersAdInfoIdTask(this, adInfo, error, 0))
    }

    final override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback(BannersAdInfoIdTask(this, adInfo, entryPointId, 1))
    }

    final override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {
        sendCallback(BannersAdInfoIdTask(this, adInfo, entryPointId, 2))
    }

    final override fun loadAd(loadParameters: AAdLoadParameters) {
        loadAd(BannerLoadParameters.getBannerParameterFromAdLoadParameter(loadParameters))
    }

    final override val allAdUnitIds: List<String>
        get() {
            val adUnitIds = super.allAdUnitIds
            //only accept one Id
            return if (adUnitIds.isEmpty() || adUnitIds.size == 1) {
                adUnitIds
            } else {
                adUnitIds.subList(0,1)
            }
        }

    final override fun showAd(showParameters: AdShowParameters) {
        showAd(BannerShowParameters.getBannerParameterFromAdShowParameter(showParameters))
    }

    final override fun resetAdUnits() {
        super.resetAdUnits()
        // With the banner gone, later loads take the no-banner path in loadBanner and shows fail
        // at once.
        bannerAd = null
    }

    companion object {
        // The banner load, as it runs in the handler's single task block.
        @JvmStatic
        fun loadBanner(handler: ABaseBannersAdHandler, loadParameters: BannerLoadParameters): Unit = with(handler) {
            val banner = bannerAd
            // An active banner is not loaded again, and the listener gets its current info as a
            // fresh onAdLoaded.
            if (banner != null && banner.isActive) {
                sendCallback { notifyBannerLoaded(this, banner) }
            } else if (canLoadAd()) {
                // the banner is read again after the load check
                val bannerToLoad = bannerAd
                if (bannerToLoad != null) {
                    MediationUtils.log(
                        logLevel = LogLevel.DEBUG,
                        message = "$adFormat - Ad Handler - Started loading the Banner"
                    )

                    bannerToLoad.loadAd(loadParameters)
                } else {
                    // No banner has been added, so a handler task is sent on the callback path
                    // instead of a load.
                    sendCallback(BannersAdHandlerTask(this, 0))
                }
            }
        }

        // An already active banner reported as loaded again.
        @JvmStatic
        fun notifyBannerLoaded(handler: ABaseBannersAdHandler, banner: ABaseMediationAdBanner) {
            // With no listener set, the event is dropped.
            handler.adEventListener?.onAdLoaded(
                banner.currentAdInfo,
            )
        }

        // The banner show, as it runs in the handler's single task block.
        @JvmStatic
        fun showBanner(handler: ABaseBannersAdHandler, showParameters: BannerShowParameters): Unit = with(handler) {
            val banner = bannerAd
            if (banner != null) {
                banner.showAd(showParameters)
            } else {
                // With no banner, the show fails at once with empty ad info and the caller's entry
                // point id.
                onAdShowFailed(
                    adInfo = MediationAdInfo(),
                    error = "${adFormat} - Ad Handler - No AdUnitId available to shown.",
                    entryPointId = showParameters.entryPointId,
                )
            }
        }

        // The loaded callback to the listener.
        @JvmStatic
        fun handleBannerAdInfo(handler: ABaseBannersAdHandler, adInfo: MediationAdInfo) {
            handler.adEventListener?.onAdLoaded(adInfo)
        }
    }
}
