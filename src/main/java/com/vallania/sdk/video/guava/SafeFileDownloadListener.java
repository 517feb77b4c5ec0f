/*
 * Download listener that forwards progress to an optional buffering listener and names the player
 * as the source.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.video.player.VideoPlayerImpl;

import java.io.File;

/** Passes the video file's download progress to the buffering listener; errors there are dropped. */
public final class SafeFileDownloadListener implements FileDownloadManager.FileDownloadListener {
    private final VideoPlayerImpl player;
    private final IVideoPlayer.OnBufferingListener listener;

    public SafeFileDownloadListener(VideoPlayerImpl player, IVideoPlayer.OnBufferingListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onProgress(int progress) {
        // Catches Throwable, so even errors thrown by the listener stop here.
        try {
            if (listener != null) {
                listener.onBufferingUpdate(player, progress);
            }
        } catch (Throwable ignored) {
            // a listener's failure must not end the download
        }
    }

    @Override
    public void onFinished(File file, String errorMsg) {
        // Completion becomes one last progress call through the same guard: 100 when a file
        // arrived, or 0 when it is null.
        onProgress(file != null ? 100 : 0);
    }
}
