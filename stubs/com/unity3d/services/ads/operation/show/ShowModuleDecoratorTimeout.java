// Stand-in for the Unity Ads SDK's show timeout (outside code, not served): a delivers the error of a
// show that timed out to the show's state, as the state's own error step does.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowModuleDecoratorTimeout {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
        state.errors.add("timeout " + error + ": " + message);
    }
}
