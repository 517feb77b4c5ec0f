/*
 * Banner listener with a reward callback that has an empty default, so implementers may ignore it.
 */
package com.lormetix.adn.ads.banner;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdListener;
import com.lormetix.adn.ads.rewarded.RewardItem;

public interface BannerAdListener extends LormeTixAdListener {
    default void onUserEarnedReward(LormeTixAd ad, RewardItem item) {
    }
}
