// Stand-in for the Unity Ads SDK's video player view (outside code, not served): a plain VideoView.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
