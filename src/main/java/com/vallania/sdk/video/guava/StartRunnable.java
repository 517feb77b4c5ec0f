/*
 * Runnable that only calls startImpl on the player, on whichever thread it is posted to.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Starts the player on the main thread. */
public final class StartRunnable implements Runnable {
    private final VideoPlayerImpl player;

    public StartRunnable(VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.startImpl();
    }
}
