package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterstitial;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.ironsource.B;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Ad-network glue fragments of GuardedForwardingSource to MetadataRenderer. */
@RunWith(RobolectricTestRunner.class)
public class GtoMAdGlueTest {
    /** A load callback that records what it gets, as AdMob's would. */
    static final class LoadCallback implements MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> {
        final List<Object> results = new ArrayList<>();
        final MediationInterstitialAdCallback adCallback = new MediationInterstitialAdCallback() {
            @Override public void onAdFailedToShow(AdError error) { }
            @Override public void reportAdImpression() { }
            @Override public void reportAdClicked() { }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { }
        };

        @Override
        public MediationInterstitialAdCallback onSuccess(MediationInterstitialAd ad) {
            results.add(ad);
            return adCallback;
        }

        @Override
        public void onFailure(AdError error) {
            results.add(error);
        }
    }

    @Test
    public void loadedFiveInterstitialIsHandedToMediationWithItsSoundSetting() {
        LoadCallback callback = new LoadCallback();
        Bundle params = new Bundle();
        params.putBoolean("enableAdSound", false);
        InterstitialAdHolder holder = new InterstitialAdHolder(callback, params);
        FiveAdInterstitial ad = new FiveAdInterstitial();
        new InterstitialLoadCallback(holder).onLoad(ad);

        assertSame(ad, holder.interstitialAd);
        assertFalse(ad.soundEnabled);
        assertEquals(Collections.singletonList(holder), callback.results);
        assertSame(callback.adCallback, holder.getAdCallback());
        assertSame(holder, ad.eventListener);
        holder.showAd(RuntimeEnvironment.getApplication());
        assertEquals(1, ad.shows);
    }

    @Test
    public void fiveLoadErrorBecomesAnAdErrorOfItsDomain() {
        LoadCallback callback = new LoadCallback();
        new InterstitialLoadCallback(new InterstitialAdHolder(callback, null)).onError(FiveAdErrorCode.NO_FILL);
        AdError error = (AdError) callback.results.get(0);
        assertEquals(3, error.getCode());
        assertEquals("NO_FILL", error.getMessage());
        assertEquals("com.five_corp.ad", error.getDomain());
    }

    @Test
    public void ironSourceInterstitialShowsItsInstanceAndIsFoundById() {
        Bundle params = new Bundle();
        params.putString("instanceId", "7");
        IronSourceInterstitialAd ad = new IronSourceInterstitialAd(
                new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), params, new Bundle()), new LoadCallback());
        IronSourceInterstitialAd fallback = new IronSourceInterstitialAd(
                new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), new Bundle(), new Bundle()), new LoadCallback());
        assertEquals("0", fallback.instanceId);

        IronSourceInterstitialAd.instances.put(ad.instanceId, new WeakReference<>(ad));
        assertSame(ad, IronSourceInterstitialAd.findInstance("7"));
        assertNull(IronSourceInterstitialAd.findInstance("8"));
        ad.showAd(RuntimeEnvironment.getApplication());
        assertEquals("7", IronSource.shownInterstitials.get(IronSource.shownInterstitials.size() - 1));
    }

    @Test
    public void dispatchRunnableUsesTheFirstDispatchOnlyInModeZero() {
        B source = new B();
        new IronSourceDispatchRunnable(source, 508, "init failed", 0).run();
        new IronSourceDispatchRunnable(source, 509, "no fill", 3).run();
        assertEquals(Arrays.asList("h 508 init failed", "i 509 no fill"), source.calls);
    }
}
