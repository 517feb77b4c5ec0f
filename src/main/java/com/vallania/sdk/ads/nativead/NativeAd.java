/*
 * Nests a media content and a video controller, each created once with its parent, so the getters
 * always return the same objects. The callbacks slot starts null and holds whatever was set last.
 */
package com.vallania.sdk.ads.nativead;

/**
 * A native ad of the app, as its video side reads it: the media content's video controller holds
 * the app's video lifecycle callbacks.
 */
public class NativeAd {
    private final MediaContent mediaContent = new MediaContent();

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public static class MediaContent {
        private final VideoController videoController = new VideoController();

        public VideoController getVideoController() {
            return videoController;
        }
    }

    public static class VideoController {
        /**
         * Null until setVideoLifecycleCallbacks runs; setting null clears it.
         */
        private VideoLifecycleCallbacks videoLifecycleCallbacks;

        public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
            return videoLifecycleCallbacks;
        }

        public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
            this.videoLifecycleCallbacks = callbacks;
        }
    }
}
