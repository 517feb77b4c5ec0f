// Stand-in for the AppLovin MAX SDK's full-screen ad implementation (outside code, not served): its
// listener part b with the posted steps d (an ad loaded) and b (a load failed), which hand the ad or
// the error to the ad's MAX listener; its own posted steps r and m, which nothing in the project describes,
// do nothing.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static void r(MaxFullscreenAdImpl ad, android.app.Activity activity, android.content.Context context,
            com.applovin.impl.i part) {
    }

    public static void m(MaxFullscreenAdImpl ad, String first, String second, android.app.Activity activity) {
    }

    public static class b {
        public final MaxAdListener listener;

        public b(MaxAdListener listener) {
            this.listener = listener;
        }

        public static void d(b part, com.applovin.impl.e3 ad, MaxAd maxAd) {
            part.listener.onAdLoaded(maxAd);
        }

        public static void b(b part, String adUnitId, MaxError error) {
            part.listener.onAdLoadFailed(adUnitId, error);
        }
    }
}
