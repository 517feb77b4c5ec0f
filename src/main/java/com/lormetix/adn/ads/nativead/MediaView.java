/*
 * Plain FrameLayout subtype, so a native layout can mark the one view meant for media.
 */
package com.lormetix.adn.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Where a native ad shows its main image or video.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
