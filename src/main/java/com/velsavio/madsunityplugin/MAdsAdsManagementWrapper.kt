/*
 * Maps numeric ad format ids to the SDK's ad handlers and forwards the SDK's ad events to one
 * registered callback. Each public method resolves a handler through getAdHandler. If the id has
 * no handler of the needed type, the method returns a neutral value (false, 0.0, an empty array or
 * nothing); otherwise it calls the handler. getAdHandler passes the SDK one lazily created
 * AdEventListener per format, so repeated calls reuse the same listener. Those listeners read the
 * shared mAdsAdsAdEventCallback field, so setAdEventListener must run before events are to be
 * received; events that arrive while it is null are dropped.
 */
package com.velsavio.madsunityplugin

import com.velsavio.madsandroidsdk.MAdsSDK
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.ImpressionData
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.interfaces.IBaseAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IBaseBannerAdHandler
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsunityplugin.utils.MAdsSDKWrapperUtils
import java.util.HashMap

object MAdsAdsManagementWrapper {

    /**
     * Created on first use by getAdHandler and reused afterwards, so each format keeps a single
     * listener instance for as long as this object lives.
     */
    private val bannerEventListener = lazy {
        AdEventListener(AdFormat.Banner)
    }

    private val interstitialEventListener = lazy {
        AdEventListener(AdFormat.Interstitial)
    }

    private val mrecEventListener = lazy {
        AdEventListener(AdFormat.MREC)
    }

    private val rvEventListener = lazy {
        AdEventListener(AdFormat.RewardedVideo)
    }

    /// Helper function
    // Ad format ids: 1 banner, 2 interstitial, 4 rewarded video, 5 MREC
    private inline fun <reified T: IBaseAdHandler> getAdHandler(adFormatId: Int): T? {
        // Ids 1 to 5 skip 3, which maps to null like any other unknown id. The cast is checked
        // against T, so a handler of another type maps to null too.
        return when (adFormatId) {
            1 -> {
                MAdsSDK.getBannerAdHandler(bannerEventListener.value) as? T
            }

            2 -> {
                MAdsSDK.getInterstitialAdHandler(interstitialEventListener.value) as? T
            }

            5 -> {
                MAdsSDK.getMRECAdHandler(mrecEventListener.value) as? T
            }

            4 -> {
                MAdsSDK.getRewardedVideoAdHandler(rvEventListener.value) as? T
            }

            else -> null
        }
    }

    // GET BANNER SIZE
    @JvmStatic
    fun getBannerSize(adFormat: Int): IntArray {
        // Returns an empty array instead of null when the id has no banner handler, so callers
        // must check the length before reading the width at index 0 and the height at index 1.
        val adHandler = getAdHandler<IBaseBannerAdHandler>(adFormat) ?: return intArrayOf()

        val viewSize = adHandler.bannerViewSize
        return intArrayOf(viewSize.width, viewSize.height)
    }

    // GET BEST AD VALUE
    @JvmStatic
    fun getBestAdValue(adFormat: Int): Double {
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat)

        // 0.0 covers both a missing handler and a handler that reports zero; callers cannot tell
        // the two apart.
        return adHandler?.bestAdValue ?: 0.0
    }

    // IS BANNER VISIBLE
    @JvmStatic
    fun isBannerVisible(adFormat: Int): Boolean {
        val adHandler = getAdHandler<IBaseBannerAdHandler> (adFormat) ?: return false

        return adHandler.isVisible
    }

    // IS LOADING
    @JvmStatic
    fun isLoading(adFormat: Int): Boolean {
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat)
        // For an id with no handler, this method, isReady and isShowing all return false instead
        // of signalling an error.
        return adHandler?.isLoading ?: false
    }

    // IS READY
    @JvmStatic
    fun isReady(adFormat: Int): Boolean {
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat)
        return adHandler?.isReady ?: false
    }

    // IS SHOWING
    @JvmStatic
    fun isShowing(adFormat: Int): Boolean {
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat)
        return adHandler?.isShowing ?: false
    }

    // LOAD AD
    @JvmStatic
    fun loadAd(adFormat: Int): Boolean {
        // true only means a handler was found and asked to load; whether the load succeeded is
        // reported later through the event listener, not through this return value.
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat) ?: return false
        val loadParameters = AdLoadParameters()
        adHandler.loadAd(loadParameters)
        return true
    }

    // LOAD BANNER
    @JvmStatic
    fun loadBanner(adFormat: Int, bannerSizeType: Int, adaptiveSize: Float): Boolean {
        val adHandler = getAdHandler<IBaseBannerAdHandler>(adFormat) ?: return false

        // An unknown bannerSizeType id falls back to the SDK's default size type; adaptiveSize is
        // passed through unchanged as the adaptive width.
        val loadParameters = BannerLoadParameters.Builder()
            .setBannerSizeType(
                MAdsSDKWrapperUtils.getBannerSizeType(bannerSizeType) ?:
                BannerSizeType.getDefaultBannerSizeType()
            )
            .setBannerAdaptiveWidth(adaptiveSize)
            .build()

        adHandler.loadAd(loadParameters)
        return true
    }

    // REMOVE BANNER
    @JvmStatic
    fun removeBanner(adFormat: Int) : Boolean {
        val adHandler = getAdHandler<IBaseBannerAdHandler>(adFormat) ?: return false

        // Calls destroyAd, not release; release has its own separate entry point below.
        adHandler.destroyAd()
        return true
    }

    // RELEASE
    @JvmStatic
    fun release(adFormat: Int) {
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat)

        // An unknown id makes this a silent no-op.
        adHandler?.release()
    }

    // SET AD EVENT LISTENER
    @JvmStatic
    fun setAdEventListener(callback: MAdsAdsAdEventCallback) {
        // Replaces any earlier callback; every format's listener reads this one slot, so a later
        // call redirects the events of all formats.
        mAdsAdsAdEventCallback = callback
    }

    // SET BANNER VISIBLE
    @JvmStatic
    fun setBannerVisible(adFormat: Int, state: Boolean) {
        val adHandler = getAdHandler<IBaseBannerAdHandler>(adFormat) ?: return
        adHandler.setVisible(state)
    }

    // SHOW AD
    @JvmStatic
    fun showAd(adFormat: Int, entryPointId: String?, rewardToken: HashMap<String, String>?) : Boolean {
        // entryPointId and rewardToken may both be null and are handed to the builder as they are.
        val adHandler = getAdHandler<IBaseAdHandler>(adFormat) ?: return false

        val showParameters = AdShowParameters.Builder()
            .setEntryPointId(entryPointId)
            .setRewardToken(rewardToken)
            .build()

        adHandler.showAd(showParameters)
        return true
    }

    /**
     * An unknown position id falls back to the default banner position. setBannerOffset takes the
     * Y offset before the X offset, so swapping the arguments would move the banner along the
     * wrong axis.
     */
    @JvmStatic
    fun showBanner(adFormat: Int, entryPointId: String?,
                   bannerPosition: Int, bannerWidth: Float,
                   bannerYOffset: Float, bannerXOffset: Float) : Boolean {
        val adHandler = getAdHandler<IBaseBannerAdHandler>(adFormat)
            ?: return false

        val showParameters = BannerShowParameters.Builder()
            .setEntryPointId(entryPointId)
            .setBannerPosition(
                MAdsSDKWrapperUtils.getBannerPositionfromId(bannerPosition) ?:
                BannerPosition.getDefaultBannerPosition()
            )
            .setBannerWidth(bannerWidth)
            .setBannerOffset(bannerYOffset, bannerXOffset)
            .build()

        adHandler.showAd(showParameters)
        return true
    }

    // MAds Ad Event listener.
    private var mAdsAdsAdEventCallback: MAdsAdsAdEventCallback? = null

    /**
     * Turns SDK listener events into MAdsAdsAdEventCallback calls. As a nested class inside a
     * singleton object, it reads that object's private callback field directly. It implements both
     * listener interfaces, so one class is constructed for the banner, interstitial, MREC and
     * rewarded formats.
     */
    class AdEventListener(
        adFormat: AdFormat): IMediationAdRewardedVideoEventListener, IMediationAdBannerEventListener {
        /**
         * Converted once at construction; every forwarded event carries this numeric id instead of
         * the AdFormat value.
         */
        private val adFormatId = MAdsSDKWrapperUtils.getAdFormatIdFromAdFormat(adFormat)

        override fun onAdClicked(adInfo: MediationAdInfo, entryPointId: String) {
            mAdsAdsAdEventCallback?.onAdClicked(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId)
        }

        override fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String) {
            mAdsAdsAdEventCallback?.onAdCollapsed(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId)
        }

        override fun onAdDismissed(adInfo: MediationAdInfo, entryPointId: String) {
            mAdsAdsAdEventCallback?.onAdDismissed(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId)
        }

        override fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String) {
            mAdsAdsAdEventCallback?.onAdExpanded(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId)
        }

        override fun onAdImpressionRegistered(adInfo: MediationAdInfo, impressionData: ImpressionData, entryPointId: String) {
            // A null postBidPercentage is sent as 0.0 because the callback takes a non-null
            // Double; currency and revenue are copied from impressionData unchanged.
            mAdsAdsAdEventCallback?.onAdImpressionRegistered(adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId, impressionData.currency,
                impressionData.revenue, adInfo.postBidPercentage ?: 0.0
            )
        }

        override fun onAdLoaded(adInfo: MediationAdInfo) {
            mAdsAdsAdEventCallback?.onAdLoaded(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement)
        }

        override fun onAdLoadFailed(adInfo: MediationAdInfo, error: String) {
            // Only the request id and error text are forwarded; the other ad info fields are
            // dropped for load failures.
            mAdsAdsAdEventCallback?.onAdFailedToLoad(adFormatId, adInfo.requestId, error)
        }

        override fun onAdRewarded(adInfo: MediationAdInfo, reward: Reward, entryPointId: String) {
            // The Reward argument is not forwarded; the callback receives only identifiers.
            mAdsAdsAdEventCallback?.onAdRewarded(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId)
        }

        override fun onAdShowFailed(adInfo: MediationAdInfo, error: String, entryPointId: String) {
            mAdsAdsAdEventCallback?.onAdShowFailed(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId, error)
        }

        override fun onAdShown(adInfo: MediationAdInfo, entryPointId: String) {
            // Unlike impression events, no currency or revenue is passed here, only
            // postBidPercentage, which defaults to 0.0 when null.
            mAdsAdsAdEventCallback?.onAdShown(
                adFormatId, adInfo.adUnitId, adInfo.requestId,
                adInfo.networkName, adInfo.networkPlacement, entryPointId,
                adInfo.postBidPercentage ?: 0.0
            )
        }
    }
}
