/*
 * Plain FrameLayout that keeps the app's asset views in public fields through setters. Setting a
 * view only records it; it binds no content or clicks. NativeAd.registerViewForInteraction takes
 * its clickable views as a separate list.
 */
package com.lormetix.adn.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps the app's layout of a native ad and knows which view shows which asset.
 */
public class NativeAdView extends FrameLayout {
    public View headLineView;
    public View bodyView;
    public View iconView;
    public View callToActionView;
    public MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadLineView(View view) {
        this.headLineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }
}
