/*
 * Maps player state changes onto presenter calls, and ignores states other than started, paused
 * and completed.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.player.PlayState;
import com.vallania.sdk.base.common.video.view.AdVideoView;

/** The player's state changes as the presenter's play, pause and end. */
public final class VideoStateListener implements IVideoPlayer.OnPlayerStateChangeListener {
    public final VideoPlayPresenter presenter;

    public VideoStateListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(IVideoPlayer player, PlayState state) {
        // The lookup repeats on each change until the context holds a view. The cast expects
        // "video_view" to hold an AdVideoView.
        if (presenter.videoView == null && presenter.componentContext != null) {
            // The view that the "VideoPlayer" API made for this ad's player.
            presenter.videoView = (AdVideoView) presenter.componentContext.get("video_view");
        }
        switch (state) {
            case STARTED:
                presenter.handleVideoPlay();
                break;
            case PAUSED:
                presenter.handleVideoPause();
                break;
            case COMPLETED:
                // The completed flag keeps ViewabilityListener from restarting a finished video,
                // and LayerCallback.replay clears it.
                if (presenter.videoView != null) {
                    presenter.videoView.completed = true;
                }
                // The close control appears once the video ends, before the presenter's end
                // handling runs.
                if (presenter.container != null) {
                    presenter.container.showCloseButton();
                }
                presenter.handleVideoEnd();
                break;
            default:
                break;
        }
    }
}
