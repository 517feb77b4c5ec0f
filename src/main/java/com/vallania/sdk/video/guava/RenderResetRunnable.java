/*
 * Runnable that calls resetPlayer on the given player with the reason "renderResetPlayer", and
 * nothing else.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Rebuilds the player when no frame comes after READY. */
public final class RenderResetRunnable implements Runnable {
    private final VideoPlayerImpl player;

    public RenderResetRunnable(VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resetPlayer("renderResetPlayer");
    }
}
