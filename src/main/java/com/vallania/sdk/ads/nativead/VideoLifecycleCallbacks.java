/*
 * Hooks an app can override to hear when a native ad's video starts, plays, pauses and ends; a
 * subclass overrides only the ones it needs.
 */
package com.vallania.sdk.ads.nativead;

/** What the app hears of a native ad's video; each call defaults to nothing. */
public abstract class VideoLifecycleCallbacks {
    public void onVideoStart() {
    }

    public void onVideoPlay() {
    }

    public void onVideoPause() {
    }

    public void onVideoEnd() {
    }
}
