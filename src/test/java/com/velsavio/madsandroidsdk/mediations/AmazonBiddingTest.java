/*
 * Exercises the Amazon bidding managers of both mediations under Robolectric. The AdMob manager
 * adds an Amazon bid to an AdRequest, and the banner then loads through Amazon's custom event. The
 * AppLovin manager returns the bid itself through a callback. Tasks on the main looper are flushed
 * with idle() so that loads complete before the assertions. The data protection policy is a static
 * field that the privacy map reads, so each test sets it first and tearDown restores the no-policy
 * default for the next test.
 */
package com.velsavio.madsandroidsdk.mediations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBanner;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.mediations.admob.amazon.AdMobAmazonManager;
import com.velsavio.madsandroidsdk.mediations.applovin.amazon.AppLovinAmazonManager;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell;
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Amazon bids for both mediations: the AdMob request carries the slot, the MAX load waits for the bid. */
@RunWith(RobolectricTestRunner.class)
public class AmazonBiddingTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Start.launch().get();
        MediationInitializer.dataProtectionPolicy = new NoDataProtectionPolicy();
    }

    @After
    public void tearDown() {
        MediationInitializer.dataProtectionPolicy = new NoDataProtectionPolicy();
    }

    @Test
    public void adMobBannerLoadsWithTheAmazonBidInItsRequest() {
        // The manager is looked up by class name, the same lookup that amazonAdapterIsOptional
        // shows returning null when the class is absent.
        AAmazonManager manager = AAmazonManager.Companion.getAmazonManager(Mediation.AdMob, AdMobAmazonManager.class.getName());
        manager.initialize(activity, "amazon-app-key", false, true);
        // initialize has registered the app with the Amazon SDK before any slot is requested.
        assertTrue(AdRegistration.isInitialized());
        IAdMobAmazonBanner banner = (IAdMobAmazonBanner) manager.getAmazonBannerAd("slot-banner");

        // The 320x50 bid is added to the builder, which comes back typed as Object and is cast
        // back.
        AdRequest.Builder builder = (AdRequest.Builder) banner.setAdMobRequest(new AdRequest.Builder(), 320, 50);
        List<String> events = new ArrayList<>();
        AdView view = new AdView(activity);
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId("ca-app-pub-3940256099942544/mads-amazon-banner");
        view.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(LoadAdError error) { events.add("failed " + error.getMessage()); }
        });
        view.loadAd(builder.build());
        // Runs the tasks posted to the main looper, so the listener has fired by the next line.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[loaded]", events.toString());
        // The ad was served by Amazon's AdMob adapter, and its view became the ad view's only
        // child.
        assertEquals("com.amazon.admob_adapter.APSAdMobCustomEvent", view.getResponseInfo().getMediationAdapterClassName());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void adMobRequestWithoutAnAmazonSlotGetsNoAmazonAd() {
        AAmazonManager manager = new AdMobAmazonManager();
        manager.initialize(activity, "amazon-app-key", false, false);
        // Empty and null slot ids give no ad object.
        assertNull(manager.getAmazonInterstitialAd(""));
        assertNull(manager.getAmazonRewardedVideoAd(null));

        List<String> events = new ArrayList<>();
        AdView view = new AdView(activity);
        view.setAdUnitId("ca-app-pub-3940256099942544/mads-amazon-banner");
        view.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(LoadAdError error) { events.add("failed " + error.getCode()); }
        });
        // A request built without an Amazon bid ends in no-fill for the same unit that filled when
        // the bid was present.
        view.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed " + AdRequest.ERROR_CODE_NO_FILL + "]", events.toString());
    }

    @Test
    public void appLovinBidCarriesTheVideoSlotAndThePrivacySignal() {
        MediationInitializer.dataProtectionPolicy = new DataProtectionPolicyDoNotSell(true);
        AAmazonManager manager = new AppLovinAmazonManager();
        manager.initialize(activity, "amazon-app-key", false, false);
        // The array slots let the lambda store the callback's arguments, since captured locals
        // must be effectively final.
        Object[] answer = new Object[2];
        ((IAppLovinAmazonBaseAd) manager.getAmazonInterstitialAd("slot-video")).loadAd(activity, (ok, result) -> {
            answer[0] = ok;
            answer[1] = result;
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, answer[0]);
        DTBAdResponse response = (DTBAdResponse) answer[1];
        DTBAdSize size = response.getDTBAds().get(0);
        assertTrue(size.isVideo());
        // The interstitial slot is requested as a 320x480 video size.
        assertEquals("320x480 slot-video", size.getWidth() + "x" + size.getHeight() + " " + size.getSlotUUID());
        // With do-not-sell set to true, the bid's targeting carries the privacy value "1YY".
        assertEquals("1YY", response.getCustomTargets().get("aps_privacy"));
    }

    @Test
    public void privacySignalFollowsTheDataProtectionPolicy() {
        MediationInitializer.dataProtectionPolicy = new DataProtectionPolicyDoNotSell(false);
        // The value is computed from the policy at call time: do-not-sell false gives "1YN", and
        // no policy gives "1--".
        assertEquals("1YN", AAmazonManager.getApsRequestPrivacyMap().get("aps_privacy"));
        MediationInitializer.dataProtectionPolicy = new NoDataProtectionPolicy();
        assertEquals("1--", AAmazonManager.getApsRequestPrivacyMap().get("aps_privacy"));
    }

    @Test
    public void amazonAdapterIsOptional() {
        // A missing class gives null instead of an exception.
        assertNull(AAmazonManager.Companion.getAmazonManager(Mediation.AppLovin, "com.velsavio.madsandroidsdk.mediations.applovin.amazon.Missing"));
        // So does a class that exists but is not an Amazon manager.
        assertNull(AAmazonManager.Companion.getAmazonManager(Mediation.AppLovin, String.class.getName()));
        assertNotNull(AAmazonManager.Companion.getAmazonManager(Mediation.AppLovin, AppLovinAmazonManager.class.getName()));
    }
}
