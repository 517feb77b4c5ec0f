/*
 * Runnable that passes the shutdown flag, fixed when the task was built, to releaseImplOnUI; it
 * does nothing else and runs on whichever thread it is posted to.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Releases the player on the main thread; shutdown also ends its state machine. */
public final class ReleaseRunnable implements Runnable {
    private final VideoPlayerImpl player;
    private final boolean shutdown;

    public ReleaseRunnable(VideoPlayerImpl player, boolean shutdown) {
        this.player = player;
        this.shutdown = shutdown;
    }

    @Override
    public void run() {
        player.releaseImplOnUI(shutdown);
    }
}
