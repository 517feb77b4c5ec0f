// Stand-in for the Unity Ads SDK's start listener (outside code, not served).
package com.unity3d.ads;

public interface InitializationListener {
    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
