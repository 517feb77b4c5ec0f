/*
 * Rewarded-load listener; unlike the base listener, it must implement the reward callback.
 */
package com.lormetix.adn.ads.rewarded;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdListener;

public interface RewardedAdListener extends LormeTixAdListener {
    void onUserEarnedReward(LormeTixAd ad, RewardItem item);
}
