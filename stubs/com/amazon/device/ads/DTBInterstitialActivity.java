// Stands in for Amazon's ad SDK interstitial activity (outside code, not served): its posted step a, which nothing in the project
// describes, so it does nothing.
package com.amazon.device.ads;

/**
 * Unlike Amazon's class, an Android Activity, this stub extends nothing.
 */
public class DTBInterstitialActivity {
    public static void a(DTBInterstitialActivity target) {
    }
}
