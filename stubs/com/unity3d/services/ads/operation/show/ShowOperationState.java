// Stand-in for the Unity Ads SDK's state of one show (outside code, not served): c delivers a show
// error to it, which records the error and its message.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class ShowOperationState {
    public final List<String> errors = new ArrayList<>();

    public static void c(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
        state.errors.add(error + ": " + message);
    }
}
