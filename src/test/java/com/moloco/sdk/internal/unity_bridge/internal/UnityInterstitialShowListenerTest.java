/*
 * Checks that the Unity interstitial show listener forwards show success, click, hide and show
 * failure to the script callback as messages posted on the given Handler. All four are queued on
 * the main looper. They run only when the looper is idled, in the order they were posted.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityInterstitialShowListenerTest {

    @Test
    public void theShowEventsReachTheScriptOnTheHandlersThreadInOrder() {
        List<String> calls = new ArrayList<>();
        MolocoUnityShowCallback script = new MolocoUnityShowCallback() {
            @Override
            public void onAdShowSuccess(String adUnitId) {
                calls.add("shown " + adUnitId);
            }

            @Override
            public void onAdShowFailed(String adUnitId, String errorMessage) {
                calls.add("failed " + adUnitId + " " + errorMessage);
            }

            @Override
            public void onAdClicked(String adUnitId) {
                calls.add("clicked " + adUnitId);
            }

            @Override
            public void onAdHidden(String adUnitId) {
                calls.add("hidden " + adUnitId);
            }
        };
        // The handler is bound to the main looper, so every event below is posted there rather
        // than delivered on the spot.
        UnityInterstitialShowListener listener =
                new UnityInterstitialShowListener(new Handler(Looper.getMainLooper()), script);

        MolocoAd ad = MolocoAdKt.createAdInfo("unit-1", 1.5f, "cr");
        listener.onAdShowSuccess(ad);
        listener.onAdClicked(ad);
        listener.onAdHidden(ad);
        // The failure carries its own unit id, unit-2, and the script receives that id rather than
        // the shown ad's.
        listener.onAdShowFailed(new MolocoAdError("unit-2", "expired"));
        // Nothing has run yet: all four callbacks are waiting in the looper's queue.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Handler messages run first in, first out, so the list follows the call order. The
        // failure text is the error's string form.
        assertEquals(List.of("shown unit-1", "clicked unit-1", "hidden unit-1",
                "failed unit-2 MolocoAdError(adUnitId=unit-2, description=expired)"), calls);
    }
}
