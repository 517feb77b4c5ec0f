package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAd;

/**
 * A rewarded ad's load: the listener hears the answer, a loaded ad gets the content callback and
 * is kept in the holder, and the optional load listener is told.
 * <p>
 * For a Moloco rewarded ad under Google Mobile Ads mediation it is the ad object's load listener:
 * the ad object loads {@link #bidResponse} and this loader tells {@link #loadCallback}.
 */
public class RewardedAdLoader implements AdLoad.Listener {
    public final AdLifecycleListener listener;
    public final FullScreenContentCallback contentCallback;
    public final LoadedAdHolder adHolder;
    public final AdLoadListener loadListener;
    public final MediationAdLoadCallback<Object, Object> loadCallback;
    public final String bidResponse;
    public RewardedInterstitialAd rewardedAd;

    public RewardedAdLoader(AdLifecycleListener listener, FullScreenContentCallback contentCallback, LoadedAdHolder adHolder,
            AdLoadListener loadListener) {
        this.listener = listener;
        this.contentCallback = contentCallback;
        this.adHolder = adHolder;
        this.loadListener = loadListener;
        this.loadCallback = null;
        this.bidResponse = null;
    }

    public RewardedAdLoader(MediationAdLoadCallback<Object, Object> loadCallback, String bidResponse) {
        this.listener = null;
        this.contentCallback = null;
        this.adHolder = null;
        this.loadListener = null;
        this.loadCallback = loadCallback;
        this.bidResponse = bidResponse;
    }

    @Override
    public void onAdLoadSuccess(MolocoAd molocoAd) {
        loadCallback.onSuccess(this);
    }

    @Override
    public void onAdLoadFailed(MolocoAdError molocoAdError) {
        // 104 in the mediation domain: the ad object failed to load (103 is a null ad object).
        loadCallback.onFailure(new AdError(104, molocoAdError.toString(), "com.google.ads.mediation.moloco"));
    }
}
