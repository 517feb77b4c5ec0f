/*
 * Runs a banner through either AdMob or AppLovin MAX, chosen by adType, and can pair it with an
 * Amazon banner that adjusts or gates the request. Sizing helpers turn BannerLoadParameters into
 * dp sizes for each network, and getCalculatedBannerSizeInPixels converts those sizes to pixels.
 * mediationLoadAd builds or reuses the view, stores it in adView and attaches the listeners
 * created at the bottom of the class. destroyBannerAd, the refresh controls and bannerView all
 * read that same field and cast it by adType, and the refresh controls act only on the MAX path.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.facebook.q
import com.velsavio.baconandroidsdk.internal.compat.ActionDispatcher
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBanner
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBanner
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBanner
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinMediationManager
import com.velsavio.madsandroidsdk.mediations.applovin.BannerAdListener
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.utils.BannerDefaults
import com.velsavio.madsandroidsdk.utils.BannerSizeType
import com.velsavio.madsandroidsdk.utils.BannerUtils

import kotlin.math.roundToInt

import unnamed.AdListenerAdapter
import unnamed.AppLovinRevenueListener

// adType 0 drives an AdMob AdView, any other value an AppLovin MaxAdView
abstract class MediationBannerBase(
    adUnitId: String,
    eventDispatcher: IMediationAdBannerEventListener,
    val adType: Int,
) : ABaseMediationAdBanner(adUnitId, eventDispatcher) {

    /**
     * Supplies the MAX format used both for the adaptive height lookup and for creating the
     * MaxAdView.
     */
    abstract fun getMaxAdFormat(): MaxAdFormat

    @JvmField var adView: ViewGroup? = null
    /**
     * Holds the Amazon ad unit id for adType 1 and the AdMob manager otherwise; mediationManager
     * and the MAX load path each cast it to the form they expect. Tablets use the leaderboard
     * Amazon unit and other devices the banner unit.
     */
    val mediationTarget: Any? =
        if (adType == 1) {
            if (BannerUtils.isTablet()) Configs.getAmazonLeaderAdUnitId(adUnitId) else Configs.getAmazonBannerAdUnitId(adUnitId)
        }
        else AdMobMediationManager

    var amazonBanner: IAmazonBanner? = null
    /**
     * For the AdMob path the Amazon banner is fetched here, once per instance, while the MAX path
     * fetches it whenever it creates a new MaxAdView. Since adListener and revenueListener are
     * declared later, they are still unset when this block runs.
     */
    init {
        if (adType != 1) {
            val amazonAdUnitId = if (BannerUtils.isTablet()) Configs.getAmazonLeaderAdUnitId(adUnitId) else Configs.getAmazonBannerAdUnitId(adUnitId)
            amazonBanner = AdMobMediationManager.amazonManager?.getAmazonBannerAd(amazonAdUnitId) as? IAdMobAmazonBanner
        }
    }

    /**
     * Returns a dp size for MAX, and standard type uses the default size as it is. Adaptive type
     * keeps width -1 unless a positive width was requested; that width is rounded and clamped
     * between the default width and the display width in dp. For example, 300.4 with a 320 default
     * becomes 320, and 1000 on a 411 dp display becomes 411. Height then comes from the MAX
     * format's adaptive size for that width.
     */
    open fun getBannerSize2(activity: Activity, bannerLoadParameters: BannerLoadParameters): Size {
        val defaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
        if (bannerLoadParameters.bannerSizeType == BannerSizeType.STANDARD) {
            return Size(defaultSize.width, defaultSize.height)
        } else {
            val bannerAdaptiveWidth = bannerLoadParameters.bannerAdaptiveWidth
            var adaptiveWidth = -1
            if (bannerAdaptiveWidth > 0) {
                adaptiveWidth = bannerAdaptiveWidth.roundToInt()
                val maxWidth = BannerUtils.pxToDp(BannerUtils.getDisplayWidthInPixels())
                if(adaptiveWidth < defaultSize.width) adaptiveWidth = defaultSize.width
                else if(adaptiveWidth > maxWidth) adaptiveWidth = maxWidth
            }
            val adaptiveSize = getMaxAdFormat().getAdaptiveSize(adaptiveWidth, activity)
            return Size(adaptiveWidth, adaptiveSize.getHeight())
        }
    }

    /**
     * Maps each standard size to its AdMob constant. For adaptive, width starts at the display
     * width in dp: a positive request below the default width is raised to it, one within the
     * display width is used rounded, and a wider one keeps the display width. For example, 350.6
     * on a 411 dp display gives 351.
     */
    open fun getAdMobBannerSize(activity: Activity, bannerLoadParameters: BannerLoadParameters): AdSize {
        val defaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
        if (bannerLoadParameters.bannerSizeType == BannerSizeType.STANDARD) {
            return when (defaultSize) {
                BannerDefaults.LEADERBOARD -> AdSize.LEADERBOARD
                BannerDefaults.BANNER -> AdSize.BANNER
                BannerDefaults.MREC -> AdSize.MEDIUM_RECTANGLE
            }
        } else {
            var adaptiveWidth = BannerUtils.pxToDp(BannerUtils.getDisplayWidthInPixels())
            val bannerAdaptiveWidth = bannerLoadParameters.bannerAdaptiveWidth
            if (bannerAdaptiveWidth > 0) {
                val roundedWidth = bannerAdaptiveWidth.roundToInt()
                if(bannerAdaptiveWidth < defaultSize.width) adaptiveWidth = defaultSize.width
                else if(!(bannerAdaptiveWidth > adaptiveWidth)) adaptiveWidth = roundedWidth
            }
            return AdSize.getLargeAnchoredAdaptiveBannerAdSize(activity, adaptiveWidth)
        }
    }
    /**
     * On the AdMob path the Amazon banner survives destroy and is reused by the next load. On the
     * MAX path it is dropped, and both listeners are cleared before destroy; with a null view that
     * drop is all either branch does.
     */
    override fun destroyBannerAd() {
        if (adType == 0) {
            val adMobBanner: AdView? = adView as AdView?
            if (adMobBanner != null) {
                adMobBanner.setOnPaidEventListener(null)
                adMobBanner.destroy()
                adView = null
            }
        }
        else {
            amazonBanner = null
            val maxBanner: MaxAdView? = adView as MaxAdView?
            if (maxBanner != null) {
                maxBanner.setRevenueListener(null)
                maxBanner.setListener(null)
                maxBanner.destroy()
                adView = null
            }
        }
    }

    override val bannerView: View?
        get() = if (adType == 0) adView as AdView? else adView as MaxAdView?
    override fun getCalculatedBannerSizeInPixels(activity: Activity, bannerLoadParameters: BannerLoadParameters): Size {
        // Converts the dp size to pixels. A non-positive width becomes -1 on both paths and a
        // non-positive AdMob height becomes -2, while the MAX height is always converted.
        return if (adType == 0) {
            val adMobBannerSize = getAdMobBannerSize(activity, bannerLoadParameters)
            val width =  if (adMobBannerSize.width > 0) BannerUtils.dpToPx(adMobBannerSize.width) else -1
            val height = if (adMobBannerSize.height > 0) BannerUtils.dpToPx(adMobBannerSize.height) else -2
            Size(width, height)
        } else {
            val size = getBannerSize2(activity, bannerLoadParameters)
            val width = if (size.width > 0) BannerUtils.dpToPx(size.width) else -1
            val height = BannerUtils.dpToPx(size.height)
            Size(width, height)
        }
    }
    /**
     * The cast for adType 0 relies on mediationTarget holding the AdMob manager, which it does for
     * every adType except 1.
     */
    override val mediationManager: AMediationManager
        get() = if(adType == 0) mediationTarget as AdMobMediationManager else AppLovinMediationManager
    override fun mediationLoadAd(activity: Activity, bannerLoadParameters: BannerLoadParameters) {
        if (adType == 0) {
            // A new AdView is built on every AdMob load; the local name shadows the field, which
            // is assigned only after the request has been sent.
            var adView = AdView(activity)
            adView.setAdSize(getAdMobBannerSize(activity, bannerLoadParameters))
            // The view is added to the activity before its unit id and listeners are set, and
            // before loadAd runs.
            addViewToActivity(activity, adView, bannerLoadParameters)
            adView.adUnitId = adUnitId
            adView.adListener = adListener as AdListenerAdapter
            adView.setOnPaidEventListener(revenueListener as q)
            val bundle = Bundle()
            // The extras bundle carries rdp set to 1 only when that flag is exactly true;
            // otherwise the bundle is sent empty.
            if (com.facebook.appevents.o.a_4 == true) {
                bundle.putInt("rdp", 1)
            }
            val adRequestBuilder = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            val defaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
            // The Amazon banner may return a modified builder using the default banner width and
            // height; a null or non-builder result falls back to the original request.
            val modifiedAdRequestBuilder = (amazonBanner as IAdMobAmazonBanner?)?.setAdMobRequest(
                adRequestBuilder,
                defaultSize.width,
                defaultSize.height
            )?.let { it as? AdRequest.Builder } ?: adRequestBuilder
            adView.loadAd(modifiedAdRequestBuilder.build())
            this.adView = adView
        } else {
            // An existing MaxAdView is reused, and a new one is made only when none exists. The
            // new one gets an anchored adaptive configuration for ADAPTIVE type, adding a width
            // only when it is positive, and no configuration otherwise.
            var maxAdView: MaxAdView = adView as MaxAdView? ?: (if (bannerLoadParameters.bannerSizeType != BannerSizeType.ADAPTIVE) null else {
                val configBuilder = MaxAdViewConfiguration.builder().setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                val size = getBannerSize2(activity, bannerLoadParameters)
                if (size.width > 0) {
                    configBuilder.setAdaptiveWidth(size.width)
                }
                configBuilder.build()
            }).let {
                val newMaxAdView = MaxAdView(adUnitId, getMaxAdFormat(), it)
                adView = newMaxAdView
                // The Amazon banner is looked up again only when a new view is made, using the
                // Amazon unit id held in mediationTarget. It is null when the lookup gives nothing
                // that is an IAppLovinAmazonBanner.
                this.amazonBanner = AppLovinMediationManager.amazonManager?.getAmazonBannerAd(mediationTarget as String?) as? IAppLovinAmazonBanner
                newMaxAdView
            }
            // Listeners are set and the view is added to the activity on every load, including
            // reloads of a reused view.
            maxAdView.setListener(adListener as BannerAdListener?)
            maxAdView.setRevenueListener(revenueListener as AppLovinRevenueListener?)
            addViewToActivity(activity, maxAdView, bannerLoadParameters)
            // With an Amazon banner, the MAX load waits until the Amazon load completes and carries
            // its bid or error; otherwise it loads at once.
            val amazonBanner = this.amazonBanner as IAppLovinAmazonBanner?
            if (amazonBanner != null) {
                val defaultSize = BannerUtils.getBannerDefaultSize(activity, adFormat)
                amazonBanner.loadAd(activity, defaultSize.width, defaultSize.height) { ok, result ->
                    ActionDispatcher(maxAdView, 1).invoke(ok, result)
                }
            } else {
                maxAdView.loadAd()
            }
        }
    }
    override fun setRefreshTimeInSeconds(seconds: Int) {
        // Refresh time applies only to MAX and is passed as a string extra, so 30 becomes "30".
        // The AdMob path and a missing view ignore it.
        if (adType != 0) {
            (adView as MaxAdView?)?.setExtraParameter("ad_refresh_seconds", seconds.toString())
        }
    }
    override fun startAutoRefresh() {
        if (adType != 0) {
            (adView as MaxAdView?)?.let {
                // Restarting also requests a load at once instead of waiting for the next refresh
                // cycle.
                it.startAutoRefresh()
                it.loadAd()
            }
        }
    }
    override fun stopAutoRefresh() {
        if (adType != 0) {
            val maxAdView = adView as MaxAdView?
            if (maxAdView != null) {
                // The extra parameter is set before stopAutoRefresh is called, so it is already in
                // place for that call.
                maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                maxAdView.stopAutoRefresh()
            }
        }
    }

    /**
     * These listeners are built last in construction order and typed as Any because the concrete
     * listener depends on adType; mediationLoadAd casts each back to the type its path expects.
     * adType 1 gets the MAX listeners and every other value gets the AdMob ones.
     */
    val adListener: Any = if (adType == 1) BannerAdListener(this, adUnitId) else AdListenerAdapter(this, 2)
    val revenueListener: Any = if (adType == 1) AppLovinRevenueListener(14, this, adUnitId) else q(this, 7)

}
