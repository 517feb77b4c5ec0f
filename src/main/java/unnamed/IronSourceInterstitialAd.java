/*
 * Represents one ironSource demand-only interstitial inside Google mediation. The constructor
 * takes the instance id from the server parameters, and showAd shows the interstitial by that id.
 * The static instances map lets code that knows only an instance id find the ad object, and one
 * static InterstitialEventRouter is shared by the class.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.ironsource.mediationsdk.IronSource;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceInterstitialAd implements MediationInterstitialAd {
    /**
     * Entries are held weakly, so the map never keeps an ad object alive, and findInstance has to
     * cope with cleared references.
     */
    public static final ConcurrentHashMap<String, WeakReference<IronSourceInterstitialAd>> instances = new ConcurrentHashMap();
    public static final InterstitialEventRouter interstitialListener = new InterstitialEventRouter();
    public MediationInterstitialAdCallback adCallback;
    public final String instanceId;
    public final MediationAdLoadCallback loadCallback;

    public IronSourceInterstitialAd(final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, final MediationAdLoadCallback loadCallback) {
        // Falls back to instance id "0" when the server parameters lack one.
        this.instanceId = mediationInterstitialAdConfiguration.getServerParameters().getString("instanceId", "0");
        this.loadCallback = loadCallback;
    }

    public static IronSourceInterstitialAd findInstance(final String id) {
        final ConcurrentHashMap<String, WeakReference<IronSourceInterstitialAd>> instances = IronSourceInterstitialAd.instances;
        // Returns null when the id has no entry or when its ad has already been collected.
        if (instances.containsKey(id)) {
            return (IronSourceInterstitialAd)((WeakReference)instances.get(id)).get();
        }
        return null;
    }

    @Override
    public final void showAd(final Context context) {
        IronSource.showISDemandOnlyInterstitial(this.instanceId);
    }
}
