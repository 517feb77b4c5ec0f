/*
 * Runnable that only calls pauseImpl on the player; it runs on whichever thread the poster
 * chooses.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Pauses the player on the main thread. */
public final class PauseRunnable implements Runnable {
    private final VideoPlayerImpl player;

    public PauseRunnable(VideoPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.pauseImpl();
    }
}
