// Stand-in for the Unity Ads SDK's properties (outside code, not served): reports a failed start
// to a start listener with the error kind of its code.
package com.unity3d.services.core.properties;

import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAds;

public class SdkProperties {
    public static void d(InitializationListener listener, int errorCode, String message) {
        listener.onInitializationFailed(UnityAds.UnityAdsInitializationError.values()[errorCode], message);
    }
}
