// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the bundled progressive media extractor over an extractors factory.
package com.vallania.sdk.video.guava;

public final class v3 implements ck {
    private final mk factory;

    public v3(mk factory) {
        this.factory = factory;
    }

    @Override
    public za[] a() {
        return factory.a();
    }
}
