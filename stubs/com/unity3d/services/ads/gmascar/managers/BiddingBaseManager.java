// Stands in for the Unity Ads SDK's bidding manager (outside code, not served): its posted step c, which nothing in the project
// describes, so it does nothing.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager target) {
    }
}
