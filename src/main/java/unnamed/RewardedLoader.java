/*
 * Acts both as the mediation adapter that the Google SDK shows and as the ad network's listener. A
 * successful load hands this object to loadCallback.onSuccess and keeps the callback it returns.
 * Later show, impression, click, dismiss and reward events are forwarded to that callback and
 * dropped while it is still null. A failed load goes to loadCallback.onFailure through
 * ErrorFactory. showAd plays the stored ad only when it is set and valid, and otherwise reports a
 * show failure.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.rewarded.RewardItem;
import com.lormetix.adn.ads.rewarded.RewardedAd;
import com.lormetix.adn.ads.rewarded.RewardedAdListener;
import com.google.ads.mediation.lormetix.LormeTixCustomEvent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Bridges an LormeTix rewarded ad to the Google mediation callbacks, as InterstitialLoader does,
 * and passes the reward on. adCallback stays null until onAdLoaded.
 */
public final class RewardedLoader implements MediationRewardedAd, RewardedAdListener {
    public RewardedAd rewardedAd;
    public MediationRewardedAdCallback adCallback;
    public final MediationAdLoadCallback loadCallback;
    public final String adUnitId;

    public RewardedLoader(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        // The ad unit is parsed from the configuration once, when the loader is built.
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public void onAdLoaded(LormeTixAd ad) {
        Log.d("RewardedCustomEvent", "Rewarded ad loaded");
        // onSuccess returns the callback that receives this ad's later events. Every event that
        // arrives before this point finds adCallback null and is lost.
        this.adCallback = (MediationRewardedAdCallback) this.loadCallback.onSuccess(this);
    }

    @Override
    public void onAdFailed(LormeTixAdError error) {
        Log.e("RewardedCustomEvent", "Rewarded ad failed to load: " + error);
        this.loadCallback.onFailure(ErrorFactory.toAdError(error));
    }

    @Override
    public void onAdShowFailed(LormeTixAd ad, LormeTixAdError error) {
        if (adCallback != null) {
            adCallback.onAdFailedToShow(ErrorFactory.toAdError(error));
        }
    }

    @Override
    public void onAdImpression(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
            // Each impression event reports the impression first and then the open, in that order.
            adCallback.onAdOpened();
        }
    }

    @Override
    public void onAdClicked(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissed(LormeTixAd ad) {
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onUserEarnedReward(LormeTixAd ad, RewardItem item) {
        if (adCallback != null) {
            // The network's reward is wrapped in an anonymous RewardItem that reads type and
            // amount from it on each call instead of copying them.
            adCallback.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() {
                @Override
                public String getType() {
                    return item.getType();
                }

                @Override
                public int getAmount() {
                    return item.getAmount();
                }
            });
        }
    }

    @Override
    public void showAd(Context context) {
        if (rewardedAd != null && rewardedAd.isValid()) {
            rewardedAd.showAd();
        } else if (adCallback != null) {
            adCallback.onAdFailedToShow(new AdError(102, "No ads to show", "com.google.ads.mediation.lormetix"));
        }
    }
}
