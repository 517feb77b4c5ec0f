/*
 * Banner view that chains its own rendering onto the base class's load callback. After a load is
 * dispatched, render swaps in a clickable text view built from the ad, starts the ad's animations
 * and schedules its impression. animate turns the ad's animation JSON into key frames through
 * factoryFor and plays them as one timeline.
 */
package com.lormetix.adn.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.lormetix.adn.animation.Animatable;
import com.lormetix.adn.animation.GradientFactory;
import com.lormetix.adn.animation.HeightFactory;
import com.lormetix.adn.animation.KeyFrame;
import com.lormetix.adn.animation.RotationFactory;
import com.lormetix.adn.animation.ScaleFactory;
import com.lormetix.adn.animation.TimelineAnimator;
import com.lormetix.adn.banner.BannerAdView;
import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.loader.LoadCallback;
import com.lormetix.adn.loader.LoadError;
import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.view.AnimationTarget;

import org.json.JSONObject;

import java.util.List;

/**
 * A banner: each loaded ad replaces the one shown, is tapped through to its address and counts
 * its impression once shown, and plays the ad's animations on its text.
 */
public class AdView extends BannerAdView {
    /**
     * Holds the timeline of the latest render; it is null when that ad has no animations.
     */
    public Animatable animation;

    public AdView(Context context, String adUnitId) {
        super(context, adUnitId);
        // The base callback is captured before the field is replaced, so the wrapper can still
        // forward to it.
        LoadCallback dispatch = this.loadCallback;
        this.loadCallback = new LoadCallback() {
            @Override
            public void onLoaded(List list) {
                // The load is forwarded before rendering, so the base handling runs first; render
                // then reads the base's adInstance.
                dispatch.onLoaded(list);
                render((AdInstance) adInstance);
            }

            @Override
            public void onFailed(LoadError error) {
                dispatch.onFailed(error);
            }
        };
    }

    public final void render(AdInstance instance) {
        // Removing the previous views keeps only the latest ad on screen.
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(instance.title + " - " + instance.callToAction);
        // The listener captures this instance, so a click always reaches the ad the view was built
        // for.
        text.setOnClickListener(v -> instance.click(getContext()));
        addView(text);
        animation = animate(instance, new AnimationTarget(text, new AnimationTarget.RenderContext(Runnable::run)));
        // Marking the ad shown makes its isValid return false, so it no longer counts as unshown.
        instance.shown = true;
        // the dispatcher posts the load first, so the impression follows it
        post(instance::impression);
    }

    /** The ad's key frames ("type": scale, rotation, rotationX, rotationY, height, gradient) as one timeline. */
    public static Animatable animate(AdInstance instance, AnimationTarget target) {
        // An empty animation array gives no timeline, and callers get null.
        if (instance.animations.length() == 0) {
            return null;
        }
        TimelineAnimator.TimelineBuilder builder = new TimelineAnimator.TimelineBuilder(instance.adId);
        for (int i = 0; i < instance.animations.length(); i++) {
            JSONObject json = instance.animations.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (json == null) {
                continue;
            }
            AnimationSpec spec = new AnimationSpec(json);
            KeyFrame.KeyFrameFactory factory = factoryFor(spec.type);
            // Unknown types and specs a factory rejects are dropped; if every entry is dropped, an
            // empty timeline is still built and started.
            KeyFrame frame = factory == null ? null : factory.create(spec, target);
            if (frame != null) {
                builder.add(frame);
            }
        }
        Animatable timeline = builder.build();
        timeline.start();
        return timeline;
    }

    public static KeyFrame.KeyFrameFactory factoryFor(String type) {
        // Matching is exact and case-sensitive, and a null type throws NullPointerException from
        // the string switch.
        switch (type) {
            case "scale":
                return new ScaleFactory();
            case "rotation":
                // The three rotation cases share one factory class and differ only in the property
                // passed to it.
                return new RotationFactory(RotationFactory.rotationProperty);
            case "rotationX":
                return new RotationFactory(RotationFactory.rotationXProperty);
            case "rotationY":
                return new RotationFactory(RotationFactory.rotationYProperty);
            case "height":
                return new HeightFactory();
            case "gradient":
                return new GradientFactory();
            default:
                // An unknown type gives null, which animate skips.
                return null;
        }
    }
}
