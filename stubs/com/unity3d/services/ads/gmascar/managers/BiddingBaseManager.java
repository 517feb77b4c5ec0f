// Stands in for the Unity Ads SDK's bidding manager (outside code, not served): its posted steps a, b and c, which nothing in the project
// describes, so it does nothing.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager target) {
    }

    public static void a(BiddingBaseManager target, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager target, String value) {
    }
}
