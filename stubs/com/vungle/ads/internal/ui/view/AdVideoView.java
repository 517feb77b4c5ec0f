// Stands in for the Vungle SDK's ad video view: a frame that holds the video surface. Its global
// layout step b records the size it was laid out at, which the video's fitting reads.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdVideoView extends FrameLayout {
    public int laidOutWidth = -1;
    public int laidOutHeight = -1;

    public AdVideoView(Context context) {
        super(context);
    }

    public static void b(AdVideoView view) {
        view.laidOutWidth = view.getWidth();
        view.laidOutHeight = view.getHeight();
    }
}
