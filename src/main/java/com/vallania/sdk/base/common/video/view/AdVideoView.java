/*
 * Adds no behaviour of its own. Both constructors pass straight to VideoPlayerView, so a view made
 * in code and one inflated from XML behave the same.
 */
package com.vallania.sdk.base.common.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video player view of an ad, as the video presenter holds it.
 */
public class AdVideoView extends VideoPlayerView {

    public AdVideoView(Context context) {
        super(context);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
