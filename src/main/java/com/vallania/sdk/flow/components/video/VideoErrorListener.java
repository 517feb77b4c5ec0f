/*
 * Handles a player failure in three steps. First comes a video_error event with the player's error
 * type, code and message and the furthest position reached. Then the close control is shown, and
 * finally an error is reported to the flow.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * A player failure: tracked as video_error and reported to the flow (30107); the close control
 * shows so that the viewer can leave.
 */
public final class VideoErrorListener implements IVideoPlayer.OnErrorListener {
    public final VideoPlayPresenter presenter;

    public VideoErrorListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(IVideoPlayer player, int type, int errorCode, String errorMsg) {
        TrackManager.getInstance().track(new TrackEvent(presenter.componentContext, "video_error")
                .addParam("error_type", type)
                .addParam("error_code", errorCode)
                .addParam("error_msg", errorMsg)
                .addExtra("watch_duration", presenter.watchDuration));
        // Showing the close control keeps the ad closable when playback cannot go on.
        if (presenter.container != null) {
            presenter.container.showCloseButton();
        }
        // Code 30107 falls in the 3xxxx range, but the custom message replaces the default text,
        // e.g. "video error 2: timeout".
        if (presenter.componentContext != null) {
            ErrorReporter.report(presenter.componentContext,
                    ComponentError.createCustomMsg(30107, "video error " + type + ": " + errorMsg));
        }
    }
}
