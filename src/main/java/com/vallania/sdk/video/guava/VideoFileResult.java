/*
 * Runnable that binds a file, possibly null, to a PlayerVideoFileCallback so the pair can be
 * posted and delivered later.
 */
package com.vallania.sdk.video.guava;

import java.io.File;

/** Hands the looked-up file to its callback, on the main thread. */
public final class VideoFileResult implements Runnable {
    private final PlayerVideoFileCallback callback;
    private final File file;

    public VideoFileResult(PlayerVideoFileCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.onVideoFile(file);
    }
}
