/*
 * Runs an ObtainVideoFileTask inline on its own thread, reading mVideoUrl when it runs, with a
 * PlayerVideoFileCallback. The result still reaches prepareImpl through runOnUiThread.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** After a reset, looks the video file up again and prepares a new player with it. */
public final class ResetPrepareRunnable implements Runnable {
    private final VideoPlayerImpl player;

    public ResetPrepareRunnable(VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void run() {
        new ObtainVideoFileTask(player, player.mVideoUrl, new PlayerVideoFileCallback(player)).run();
    }
}
