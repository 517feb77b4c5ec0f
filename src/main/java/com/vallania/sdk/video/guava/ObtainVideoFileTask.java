/*
 * Resolves a video URL to a local file on whatever thread runs it, then posts a VideoFileResult
 * through the player's runOnUiThread.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.video.player.VideoPlayerImpl;

import java.io.File;

/**
 * Finds the local file of a video URL: the cached download (waiting for a running one), or for a
 * file URL the file itself; the result (null when there is none) goes back on the main thread.
 */
public final class ObtainVideoFileTask implements Runnable {
    private final VideoPlayerImpl player;
    private final String videoUrl;
    private final VideoFileCallback callback;

    public ObtainVideoFileTask(VideoPlayerImpl player, String videoUrl, VideoFileCallback callback) {
        this.player = player;
        this.videoUrl = videoUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = null;
        if (videoUrl != null && videoUrl.startsWith("file://")) {
            file = new File(videoUrl.substring("file://".length()));
        } else if (videoUrl != null) {
            file = FileDownloadManager.downloadFile(videoUrl);
        }
        // The existence check applies to both branches.
        player.runOnUiThread(new VideoFileResult((PlayerVideoFileCallback) callback, file != null && file.exists() ? file : null));
    }
}
