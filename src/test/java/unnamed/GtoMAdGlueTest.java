package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.five_corp.ad.FiveAdErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener.FyberInitStatus;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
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

    /** A banner load callback that records the errors it gets. */
    static final class BannerCallback implements MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> {
        final List<AdError> errors = new ArrayList<>();

        @Override
        public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
            throw new AssertionError("no ad is loaded before the spot answers");
        }

        @Override
        public void onFailure(AdError error) {
            errors.add(error);
        }
    }

    private static MarketplaceInitListener bannerRequest(BannerAdapterAndParams request) {
        Bundle extras = new Bundle();
        extras.putBoolean("muteVideo", true);
        MediationBannerAdConfiguration config = new MediationBannerAdConfiguration(
                RuntimeEnvironment.getApplication(), request.params, extras, AdSize.MEDIUM_RECTANGLE);
        return new MarketplaceInitListener(request.adapter, request.params, config);
    }

    static final class BannerAdapterAndParams {
        final BannerCallback callback = new BannerCallback();
        final BannerAdAdapter adapter = new BannerAdAdapter(callback);
        final Bundle params = new Bundle();
    }

    @Test
    public void startedMarketplaceRequestsTheBannerOfTheSpot() {
        BannerAdapterAndParams request = new BannerAdapterAndParams();
        request.params.putString("spotId", "150942");
        bannerRequest(request).onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);

        InneractiveAdSpotManager.Spot spot = (InneractiveAdSpotManager.Spot) request.adapter.bannerSpot;
        assertEquals("150942", spot.requests.get(0).getSpotId());
        assertEquals(1, spot.controllers.size());
        assertSame(request.adapter, spot.requestListener);
        assertSame(request.adapter.getLayout(), request.adapter.getView());
        assertSame(AdSize.MEDIUM_RECTANGLE, request.adapter.getAdSize());
        assertTrue(InneractiveAdManager.getMuteVideo());
        assertTrue(request.callback.errors.isEmpty());
    }

    @Test
    public void bannerFailsWithoutStartOrSpotId() {
        BannerAdapterAndParams failedStart = new BannerAdapterAndParams();
        failedStart.params.putString("spotId", "150942");
        int spots = InneractiveAdSpotManager.get().spots.size();
        bannerRequest(failedStart).onFyberMarketplaceInitialized(FyberInitStatus.FAILED);
        assertEquals(FyberErrorMapper.getInitError(FyberInitStatus.FAILED).getCode(), failedStart.callback.errors.get(0).getCode());

        BannerAdapterAndParams noSpot = new BannerAdapterAndParams();
        bannerRequest(noSpot).onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);
        assertEquals(101, noSpot.callback.errors.get(0).getCode());
        assertEquals("com.google.ads.mediation.dtexchange", noSpot.callback.errors.get(0).getDomain());
        assertEquals(spots, InneractiveAdSpotManager.get().spots.size());
    }
}
