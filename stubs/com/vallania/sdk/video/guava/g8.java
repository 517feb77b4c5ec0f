// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the default load error handling policy.
package com.vallania.sdk.video.guava;

public final class g8 {
    public final int minimumLoadableRetryCount = 3;
}
