/*
 * Contract shared by timelines. A timeline is built from key frames through AnimationBuilder, then
 * it is either started, optionally with an end listener told its name, or driven with setProgress.
 */
package com.lormetix.adn.animation;

/**
 * A named group of key frames that plays in time or is moved to a point of its timeline.
 */
public interface Animatable {
    void setProgress(float progress);

    void startWithListener(EndListener endListener);

    void start();

    interface EndListener {
        void onEnd(String name);
    }

    interface AnimationBuilder {
        void add(KeyFrame keyFrame);

        Animatable build();
    }
}
