// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the progressive media source: a local file read by the first extractor that knows it.
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.exo.g1;

public final class tk extends f3 {
    private final lk extractorFactory;

    /**
     * Data source, DRM manager and error policy are ignored.
     */
    public tk(g1 mediaItem, c6 dataSourceFactory, lk extractorFactory, o9 drmSessionManager, g8 loadErrorPolicy) {
        super(mediaItem);
        this.extractorFactory = extractorFactory;
    }

    @Override
    public za[] extractors() {
        return extractorFactory.a(null).a();
    }
}
