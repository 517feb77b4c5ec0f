/*
 * A single-method callback, so a lambda can implement it.
 */
package com.vallania.sdk.video.guava;

import java.io.File;

/** The local file of a video URL, or null when there is none. */
public interface VideoFileCallback {
    void onVideoFile(File file);
}
