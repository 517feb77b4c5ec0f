// Stands in for Amazon's publisher SDK (APS) interstitial activity (outside code, not served): its posted step b, which nothing in the project
// describes, so it does nothing.
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity {
    public static void b(ApsInterstitialActivity target) {
    }
}
