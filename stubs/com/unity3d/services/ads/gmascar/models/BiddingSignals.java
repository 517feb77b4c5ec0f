// Stand-in for the Unity Ads SDK's bidding signals model (outside code, not served), which the project only passes on.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
