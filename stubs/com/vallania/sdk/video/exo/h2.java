// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): string helpers.
package com.vallania.sdk.video.exo;

public final class h2 {
    private h2() {
    }

    public static String a(int value, String prefix) {
        return prefix + value;
    }
}
