// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/** One rewarded ad per ad unit; a play to the end pays the unit's reward. */
public class MaxRewardedAd extends FullScreenMaxAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private String customData;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    /** The custom data that the last show passed for the reward's server-side check. */
    public String getCustomData() { return customData; }

    public void showAd(String placement, String customData, Activity activity) {
        this.customData = customData;
        AdUnits.Ad ad = loadedAd();
        present(placement, activity, () -> {
            if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, ad.reward());
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(getAdUnitId());
        }
    }
}
