/*
 * Loads one native ad through a loader made for its ad unit and exposes the loaded ad's fields to
 * the app's own layout. The getters return null until the load callback stores the instance.
 * registerViewForInteraction then wires clicks and schedules the impression.
 */
package com.lormetix.adn.ads.nativead;

import android.content.Context;
import android.view.View;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.loader.AdLoaderFactory;

import java.util.List;

/**
 * A native ad: its assets are laid out by the app; registering the views counts the impression
 * and makes the clickable ones open the ad.
 */
public class NativeAd {
    public final Context context;
    public final String adUnitId;
    public final AdLoaderFactory loader;
    public AdInstance instance;
    public NativeAdListener listener;

    public NativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.loader = AdLoaderFactory.create(adUnitId);
    }

    public void loadAd(AdConfig config, NativeAdListener adListener) {
        this.listener = adListener;
        // The callback only stores the loaded ad, and a later load replaces it.
        loader.loadFor(config, LormeTixAdFormat.NATIVE, listener, loaded -> instance = loaded);
    }

    public String getHeadline() {
        return instance == null ? null : instance.title;
    }

    public String getBody() {
        return instance == null ? null : instance.body;
    }

    public String getCallToAction() {
        return instance == null ? null : instance.callToAction;
    }

    public Image getIcon() {
        // A missing icon address gives null, not an Image whose url is null.
        return instance == null || instance.iconUrl == null ? null : new Image(instance.iconUrl);
    }

    public MediaContent getMediaContent() {
        // A new wrapper is made on each call.
        return instance == null ? null : new MediaContent(instance.hasVideo);
    }

    /** This build shows no AdChoices mark. */
    public View getAdChoicesView() {
        return null;
    }

    public void registerViewForInteraction(NativeAdView adView, List<View> clickableViews) {
        // Called before a load finishes, this does nothing, so no click or impression is wired.
        if (instance == null) {
            return;
        }
        // The instance is captured so that listeners already set keep pointing at this ad even if
        // a later load replaces instance.
        AdInstance shown = instance;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> shown.click(context));
        }
        shown.shown = true;
        // Calling this again posts again, but impression() reports only once; adView is used only
        // for posting.
        adView.post(shown::impression);
    }
}
