/*
 * Tells whether a native ad's main media is a video; the value is fixed at construction.
 */
package com.lormetix.adn.ads.nativead;

public class MediaContent {
    public final boolean video;

    public MediaContent(boolean video) {
        this.video = video;
    }

    public boolean hasVideoContent() {
        return video;
    }
}
