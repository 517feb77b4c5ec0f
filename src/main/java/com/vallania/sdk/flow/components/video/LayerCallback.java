/*
 * Holds the presenter and container pair that template layers call back into, and each action
 * delegates to presenter methods.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;

/**
 * What a video container and its template layer call back into: the presenter that plays the
 * ad, for the container's skip, replay and template clicks.
 */
public final class LayerCallback implements VideoMarker {
    public final VideoPlayPresenter presenter;
    public final VideoContainer container;

    public LayerCallback(VideoPlayPresenter presenter, VideoContainer container) {
        this.presenter = presenter;
        this.container = container;
    }

    /** Plays the video again from its start. */
    public void replay() {
        // There is nothing to replay before the video view has been found.
        if (presenter.videoView == null) {
            return;
        }
        IVideoPlayer player = presenter.videoView.player;
        if (player != null) {
            // Clearing the flag first lets ViewabilityListener start the player again when the
            // view comes back on screen.
            presenter.videoView.completed = false;
            player.seekTo(0);
            player.start();
        }
    }

    /** The skip control: the ad closes, through the exit confirmation of a reward ad. */
    public void skip() {
        // Playback stops before the exit handling, so the video does not keep running behind what
        // that handling shows.
        presenter.stopPlayback();
        presenter.handleExitConfirm("button_click");
    }

    /** A click on the template's panel counts as a click on the ad. */
    public void onTemplateClick() {
        presenter.handleAdClick(null);
    }
}
