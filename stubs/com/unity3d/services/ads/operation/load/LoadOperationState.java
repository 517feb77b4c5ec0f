// Stand-in for the Unity Ads SDK's state of one load (outside code, not served): b delivers a load
// error to it, which records the error and its message.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class LoadOperationState {
    public final List<String> errors = new ArrayList<>();

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        state.errors.add(error + ": " + message);
    }
}
