/*
 * Runnable that keeps the volume given at construction and passes it to setVolumeImpl when run, on
 * whichever thread it is posted to.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Sets the volume on the main thread. */
public final class SetVolumeRunnable implements Runnable {
    private final VideoPlayerImpl player;
    private final float volume;

    public SetVolumeRunnable(VideoPlayerImpl player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public void run() {
        player.setVolumeImpl(volume);
    }
}
