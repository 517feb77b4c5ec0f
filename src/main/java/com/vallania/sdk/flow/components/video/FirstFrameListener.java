package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;

/**
 * The first frame on screen: the presenter's first_frame and the imp_standard event, unless the
 * impression counts from the screen's resume (imp_standard 0), where the presenter sends both.
 */
public final class FirstFrameListener implements IVideoPlayer.OnFirstFrameListener {
    public final VideoPlayPresenter presenter;

    public FirstFrameListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFirstFrame(IVideoPlayer player) {
        if (presenter.impStandard != 0) {
            presenter.onFirstFrame();
            presenter.trackImpStandard(presenter.impStandard);
        }
    }
}
