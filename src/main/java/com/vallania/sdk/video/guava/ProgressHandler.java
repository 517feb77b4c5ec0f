/*
 * Handler on the given looper that, for message code 1, updates the progress and schedules itself
 * again.
 */
package com.vallania.sdk.video.guava;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Reports the play progress every interval while the player plays. */
public final class ProgressHandler extends Handler {
    private final VideoPlayerImpl player;

    public ProgressHandler(VideoPlayerImpl player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        player.updatePlayingProgress();
        // Posts again after 100 ms only while playing, so the loop stops once playback stops and
        // needs a new message 1 to start again.
        if (player.isPlaying()) {
            sendEmptyMessageDelayed(1, 100);
        }
    }
}
