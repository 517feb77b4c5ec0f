/*
 * ad is a plain public field and stays null until a loader sets it.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The rewarded ad a loader last received, until it is shown.
 */
public class LoadedAdHolder {
    public RewardedAd ad;
}
