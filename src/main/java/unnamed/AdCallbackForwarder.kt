/*
 * Routes AdMob full-screen content events to one of several ad wrappers, and the integer kind
 * picks both the wrapper type and how the event is forwarded. Kinds 0 to 3 cast target to a
 * handler class, call the base implementation, then notify that handler's listener. Kind 4 treats
 * target as AdMobInterstitialAd and any other kind as AdMobRewardedVideo. These skip the base call
 * and instead build a MediationAdInfo from the loaded ad's response info before invoking the
 * wrapper's own callback. The caller must pair kind with a target of the matching class, because
 * every branch casts target unchecked and a mismatch throws ClassCastException.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo

/**
 * Forwards full-screen content callbacks to the target selected by [kind].
 */
class AdCallbackForwarder(
    private val target: Any,
    private val kind: Int,
) : FullScreenContentCallback() {

    /**
     * Kinds 0 to 3 only forward the click, while kinds 4 and above also report which mediation
     * adapter and ad source served the ad.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked(); (target as InterstitialAdHandler).listener.onAdClicked()
            }
            1 -> {
                super.onAdClicked(); (target as RewardedAdHandler).listener.onAdClicked()
            }
            2 -> {
                super.onAdClicked(); (target as RewardedInterstitialAdHandler).listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked(); (target as AppOpenAdHandler).listener.onAdClicked()
            }
            4 -> {
                val ad = target as AdMobInterstitialAd
                // responseInfo is null when interstitialAd is null or the loaded ad reports no
                // response info.
                val responseInfo = ad.interstitialAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    // Adapter names containing "amazon" in any letter case lose every lowercase
                    // "admob" substring, so x.amazonadmob.Adapter becomes x.amazon.Adapter; other
                    // names, including null and empty ones, pass through unchanged.
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    // adSourceId is null when no loaded adapter response is present.
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    // Without response info, the info carries just the wrapper, with no adapter
                    // name or source id.
                    MediationAdInfo(ad)
                }
                ad.onAdClicked(info)
            }
            else -> {
                // Builds the info the same way as kind 4 but reads rewardedAd, and any kind other
                // than 0 to 4 lands here.
                val ad = target as AdMobRewardedVideo
                val responseInfo = ad.rewardedAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    MediationAdInfo(ad)
                }
                ad.onAdClicked(info)
            }
        }
    }

    /**
     * Dismissal maps to the listener's onAdClosed for kinds 0 to 3, and otherwise to the wrapper's
     * onAdDismissed with freshly built mediation info.
     */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent(); (target as InterstitialAdHandler).listener.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent(); (target as RewardedAdHandler).listener.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent(); (target as RewardedInterstitialAdHandler).listener.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent(); (target as AppOpenAdHandler).listener.onAdClosed()
            }
            4 -> {
                val ad = target as AdMobInterstitialAd
                val responseInfo = ad.interstitialAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    MediationAdInfo(ad)
                }
                ad.onAdDismissed(info)
            }
            else -> {
                val ad = target as AdMobRewardedVideo
                val responseInfo = ad.rewardedAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    MediationAdInfo(ad)
                }
                ad.onAdDismissed(info)
            }
        }
    }

    /**
     * The AdError reaches the listeners split into its numeric code and its full toString text,
     * not its message alone.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(error); (target as InterstitialAdHandler).listener.onAdFailedToShow(error.code, error.toString())
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(error); (target as RewardedAdHandler).listener.onAdFailedToShow(error.code, error.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(error); (target as RewardedInterstitialAdHandler).listener.onAdFailedToShow(error.code, error.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(error); (target as AppOpenAdHandler).listener.onAdFailedToShow(error.code, error.toString())
            }
            // Here the two arguments to onAdShowFailed come from k.e, given the wrapper and its
            // response info, and from k.j, given the error, and no base call is made.
            4 -> {
                val ad = target as AdMobInterstitialAd
                ad.onAdShowFailed(
                    com.facebook.appevents.k.e(ad, ad.interstitialAd?.responseInfo),
                    com.facebook.appevents.k.j(error)
                )
            }
            else -> {
                val ad = target as AdMobRewardedVideo
                ad.onAdShowFailed(
                    com.facebook.appevents.k.e(ad, ad.rewardedAd?.responseInfo),
                    com.facebook.appevents.k.j(error)
                )
            }
        }
    }

    /**
     * Impressions are forwarded only for kinds 0 to 3, so every other kind reaches just the base
     * implementation and the wrappers get no impression call from here.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression(); (target as InterstitialAdHandler).listener.onAdImpression()
            }
            1 -> {
                super.onAdImpression(); (target as RewardedAdHandler).listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression(); (target as RewardedInterstitialAdHandler).listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression(); (target as AppOpenAdHandler).listener.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    /**
     * Showing maps to onAdOpened on the handler listeners and to onAdShown on the wrappers, and
     * each wrapper call carries mediation info rebuilt at that moment from the current response
     * info.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent(); (target as InterstitialAdHandler).listener.onAdOpened()
            }
            1 -> {
                super.onAdShowedFullScreenContent(); (target as RewardedAdHandler).listener.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent(); (target as RewardedInterstitialAdHandler).listener.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent(); (target as AppOpenAdHandler).listener.onAdOpened()
            }
            4 -> {
                val ad = target as AdMobInterstitialAd
                val responseInfo = ad.interstitialAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    MediationAdInfo(ad)
                }
                ad.onAdShown(info)
            }
            else -> {
                val ad = target as AdMobRewardedVideo
                val responseInfo = ad.rewardedAd?.responseInfo
                val info = if (responseInfo != null) {
                    val adapterClassName = responseInfo.mediationAdapterClassName
                    val adapterName = if (!adapterClassName.isNullOrEmpty() && adapterClassName.contains("amazon", true))
                        adapterClassName.replace("admob", "", false) else adapterClassName
                    MediationAdInfo(ad, adapterName, responseInfo.loadedAdapterResponseInfo?.adSourceId)
                } else {
                    MediationAdInfo(ad)
                }
                ad.onAdShown(info)
            }
        }
    }
}
