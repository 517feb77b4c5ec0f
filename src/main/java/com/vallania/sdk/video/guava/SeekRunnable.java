/*
 * Runnable that keeps the position given at construction and passes it to seekToImpl when run, on
 * whichever thread it is posted to.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Seeks the player on the main thread. */
public final class SeekRunnable implements Runnable {
    private final VideoPlayerImpl player;
    private final long position;

    public SeekRunnable(VideoPlayerImpl player, long position) {
        this.player = player;
        this.position = position;
    }

    @Override
    public void run() {
        player.seekToImpl(position);
    }
}
