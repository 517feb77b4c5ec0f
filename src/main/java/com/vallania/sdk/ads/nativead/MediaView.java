/*
 * Adds no behaviour to FrameLayout and has only the Context constructor.
 */
package com.vallania.sdk.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The place in the app's native ad layout where the SDK puts the ad's image or video. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
