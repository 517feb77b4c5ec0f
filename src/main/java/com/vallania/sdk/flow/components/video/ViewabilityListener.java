/*
 * Drives the player from visibility changes of the tracked view, through the presenter's video
 * view and its player.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;

/** A banner or native video plays while it is on screen and pauses when it leaves it. */
public final class ViewabilityListener implements VisibilityListener {
    public final VideoPlayPresenter presenter;

    public ViewabilityListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVisible() {
        IVideoPlayer player = presenter.videoView != null ? presenter.videoView.player : null;
        // A finished video is not restarted here; only a replay clears the completed flag.
        if (player != null && !player.isPlaying() && !presenter.videoView.completed) {
            player.start();
        }
    }

    @Override
    public void onHidden() {
        IVideoPlayer player = presenter.videoView != null ? presenter.videoView.player : null;
        // Only a player that is playing gets paused; an idle or finished one is left alone.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
