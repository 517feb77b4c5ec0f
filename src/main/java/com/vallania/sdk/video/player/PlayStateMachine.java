/*
 * Each on* method asks move for one target state. move drops the request when it would change
 * nothing or break a rule; otherwise it stores the new state and notifies the listener with the
 * owning player.
 */
package com.vallania.sdk.video.player;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.player.PlayState;

/**
 * The state of one VideoPlayerImpl. RELEASE is final: no event leaves it; a completed video is not
 * made paused by the stop that follows its end. The listener hears each change, on the thread of
 * the event.
 */
public final class PlayStateMachine {
    private final IVideoPlayer player;
    /**
     * volatile, so a state written on one thread is seen by getState on another.
     */
    private volatile PlayState state = PlayState.IDLE;
    private volatile IVideoPlayer.OnPlayerStateChangeListener listener;

    public PlayStateMachine(IVideoPlayer player) {
        this.player = player;
    }

    public PlayState getState() {
        return state;
    }

    public void setOnStateChangeListener(IVideoPlayer.OnPlayerStateChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        move(PlayState.IDLE);
    }

    public void onPrepare() {
        move(PlayState.PREPARING);
    }

    public void onBuffering() {
        move(PlayState.BUFFERING);
    }

    public void onStarted() {
        move(PlayState.STARTED);
    }

    public void onPaused() {
        move(PlayState.PAUSED);
    }

    public void onCompleted() {
        move(PlayState.COMPLETED);
    }

    public void onFailed() {
        move(PlayState.FAILED);
    }

    public void onRelease() {
        move(PlayState.RELEASE);
    }

    private void move(PlayState next) {
        // Repeats are dropped, so the listener never hears the same state twice in a row. For
        // example, COMPLETED followed by onPaused stays COMPLETED with no call, while a later
        // onStarted moves to STARTED.
        if (state == next || state == PlayState.RELEASE
                || (state == PlayState.COMPLETED && next == PlayState.PAUSED)) {
            return;
        }
        state = next;
        // Read once into a local, so a listener cleared on another thread between the check and
        // the call cannot cause a null call.
        IVideoPlayer.OnPlayerStateChangeListener current = listener;
        if (current != null) {
            current.onStateChanged(player, next);
        }
    }
}
