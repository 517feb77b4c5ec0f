/*
 * Checks how the Unity interstitial load listener handles the ad's load result. On success it
 * stores the ad in the bridge's loadedInterstitialAds under its unit id at once. On either outcome
 * it reports to the script callback through a message posted on the given Handler. Robolectric's
 * main looper runs posted work only when it is idled, so nothing reaches the script until
 * shadowOf(...).idle(). calls records each callback as a string so the tests can compare them.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoAdKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityInterstitialLoadListenerTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Script side of the bridge. It records each callback as "loaded id" or "failed id message",
     * so the tests can check both order and text.
     */
    private final MolocoUnityLoadCallback script = new MolocoUnityLoadCallback() {
        @Override
        public void onAdLoadSuccess(String adUnitId) {
            calls.add("loaded " + adUnitId);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, String errorMessage) {
            calls.add("failed " + adUnitId + " " + errorMessage);
        }
    };
    /**
     * An ad whose load and show do nothing. The tests only check that this exact instance is
     * stored.
     */
    private final InterstitialAd ad = new InterstitialAd() {
        @Override
        public void load(String bidResponseJson, Listener listener) {}

        @Override
        public void show(InterstitialAdShowListener listener) {}
    };

    @Test
    public void aLoadedAdIsStoredAndTheScriptHearsOfItOnTheHandlersThread() {
        UnityBridge bridge = new UnityBridge();
        UnityInterstitialLoadListener listener = new UnityInterstitialLoadListener(
                bridge, "unit-1", ad, new Handler(Looper.getMainLooper()), script);

        listener.onAdLoadSuccess(MolocoAdKt.createAdInfo("unit-1", 1.5f, "cr"));

        assertSame(ad, bridge.loadedInterstitialAds.get("unit-1"));
        // The ad is stored synchronously, but the script call is still queued on the handler, so
        // calls stays empty until the looper idles.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded unit-1"), calls);
    }

    @Test
    public void aFailedLoadStoresNothingAndPassesTheError() {
        UnityBridge bridge = new UnityBridge();
        new UnityInterstitialLoadListener(bridge, "unit-2", ad, new Handler(Looper.getMainLooper()), script)
                .onAdLoadFailed(new MolocoAdError("unit-2", "no fill"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bridge.loadedInterstitialAds.isEmpty());
        // The message the script receives is the MolocoAdError's string form, with its unit id and
        // description.
        assertEquals(List.of("failed unit-2 MolocoAdError(adUnitId=unit-2, description=no fill)"), calls);
    }
}
