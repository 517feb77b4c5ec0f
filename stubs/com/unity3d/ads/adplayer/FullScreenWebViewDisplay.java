// Stands in for the Unity Ads SDK's full-screen web view activity (outside code, not served): j takes the
// result of the activity it launched; what the SDK does with it nothing describes, so it is kept as
// lastResult.
package com.unity3d.ads.adplayer;

import androidx.activity.result.ActivityResult;

public final class FullScreenWebViewDisplay {
    public static volatile ActivityResult lastResult;

    private FullScreenWebViewDisplay() {
    }

    public static void j(ActivityResult result) {
        lastResult = result;
    }
}
