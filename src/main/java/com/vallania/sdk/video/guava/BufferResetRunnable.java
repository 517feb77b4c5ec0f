/*
 * Runnable that calls resetPlayer on the given player with the reason "bufferResetPlayer"; that
 * string is its only difference from RenderResetRunnable.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Rebuilds the player when the first buffering lasts too long. */
public final class BufferResetRunnable implements Runnable {
    private final VideoPlayerImpl player;

    public BufferResetRunnable(VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resetPlayer("bufferResetPlayer");
    }
}
