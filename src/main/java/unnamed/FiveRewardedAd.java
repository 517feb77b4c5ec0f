/*
 * Bridges a rewarded video into mediation. It is created with the load callback and the extras,
 * and it later holds the loaded ad and the callback that receives show events.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * The rewarded ad that the Five network loads for AdMob mediation: the loaded ad, the mediation
 * extras, the load callback, and the callback that gets the ad's later events once loaded.
 */
public final class FiveRewardedAd implements MediationRewardedAd, FiveAdVideoRewardEventListener {
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public final Bundle extras;
    /**
     * showAd calls this ad directly, so the field must be assigned before the ad is shown.
     */
    public FiveAdVideoReward rewardedAd;
    /**
     * Assigned after construction, since the constructor sets only the load callback and the
     * extras.
     */
    public MediationRewardedAdCallback rewardedCallback;

    public FiveRewardedAd(MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback, Bundle extras) {
        this.loadCallback = loadCallback;
        this.extras = extras;
    }

    @Override
    public void showAd(Context context) {
        rewardedAd.showAd();
    }
}
