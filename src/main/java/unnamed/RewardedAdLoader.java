/*
 * Passes the mediation load callback and bid response up to MolocoMediationLoader. Every object
 * built here has listener, contentCallback, adHolder and loadListener null, so code that reads
 * them must allow for null. rewardedAd starts null and is the only field that can be assigned
 * later.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.moloco.sdk.publisher.RewardedInterstitialAd;

/**
 * A rewarded ad's load: the listener hears the answer, a loaded ad gets the content callback and
 * is kept in the holder, and the optional load listener is told.
 * <p>
 * For a Moloco rewarded ad under Google Mobile Ads mediation it is the ad object's load listener:
 * the ad object loads {@link #bidResponse} and this loader tells {@link #loadCallback}.
 */
public class RewardedAdLoader extends MolocoMediationLoader {
    public final AdLifecycleListener listener;
    public final FullScreenContentCallback contentCallback;
    public final LoadedAdHolder adHolder;
    public final AdLoadListener loadListener;
    public RewardedInterstitialAd rewardedAd;

    /**
     * Because the four fields are final, the nulls set here stay for the object's whole life.
     */
    public RewardedAdLoader(MediationAdLoadCallback<Object, Object> loadCallback, String bidResponse) {
        super(loadCallback, bidResponse);
        this.listener = null;
        this.contentCallback = null;
        this.adHolder = null;
        this.loadListener = null;
    }
}
