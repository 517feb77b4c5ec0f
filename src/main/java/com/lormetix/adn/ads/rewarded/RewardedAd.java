/*
 * Ties the full-screen base class to the rewarded format and hooks the close step to pay the
 * reward before the base handles the close.
 */
package com.lormetix.adn.ads.rewarded;

import android.content.Context;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.FullScreenAd;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.core.AdInstance;

/**
 * A full-screen ad whose reward (the server's type and amount) is earned when it closes after its
 * impression.
 */
public class RewardedAd extends FullScreenAd {
    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected LormeTixAdFormat format() {
        return LormeTixAdFormat.REWARDED;
    }

    public void loadAd(AdConfig config, RewardedAdListener listener) {
        load(config, listener);
    }

    @Override
    protected void onClosed(AdInstance shown) {
        // A close without a recorded impression pays nothing. The cast relies on the listener
        // having come through loadAd, which accepts only a RewardedAdListener.
        if (shown.impressed) {
            ((RewardedAdListener) listener).onUserEarnedReward(shown.ad, new RewardItem(shown.rewardType, shown.rewardAmount));
        }
        // The reward callback runs before the base close handling, so the app hears of the reward
        // first.
        super.onClosed(shown);
    }
}
