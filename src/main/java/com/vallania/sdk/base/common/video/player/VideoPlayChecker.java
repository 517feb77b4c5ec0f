/*
 * Decides from file sizes on disk alone, using FileCache's path for the URL and that path plus
 * ".part" for a download still in progress.
 */
package com.vallania.sdk.base.common.video.player;

import com.vallania.sdk.base.common.download.FileCache;

import java.io.File;

/** Whether a video that is still downloading has enough on disk to start playing. */
public final class VideoPlayChecker {
    /** The part of the file that must be there first. */
    static final long MIN_BYTES = 64 * 1024;

    private VideoPlayChecker() {
    }

    public static boolean canPlay(String url) {
        File done = FileCache.getCacheFile(url);
        File part = new File(done.getPath() + ".part");
        // A finished file counts at any non-empty size. A ".part" file must reach MIN_BYTES, 65536
        // bytes, so 40 KB written still answers false. A missing file reports length 0.
        return done.length() > 0 || part.length() >= MIN_BYTES;
    }
}
