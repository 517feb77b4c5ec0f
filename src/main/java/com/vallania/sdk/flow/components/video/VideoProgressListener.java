/*
 * Turns each progress tick into presenter state. Position and duration are in milliseconds, as the
 * divisions by 1000 expect.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;

/**
 * The player's progress: the watched time and completion rate, the progress bar, and once a
 * second the close countdown and, for a reward ad, the reward countdown.
 */
public final class VideoProgressListener implements IVideoPlayer.OnProgressListener {
    public final VideoPlayPresenter presenter;

    public VideoProgressListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(IVideoPlayer player, long position, long duration) {
        presenter.actualVideoDuration = duration;
        // watchDuration only grows, so seeking back does not lower it.
        presenter.watchDuration = Math.max(presenter.watchDuration, position);
        if (duration > 0) {
            // For example, position 4200 of 15000 gives 0.28 and a bar at 28. A zero or unknown
            // duration leaves both the rate and the bar unchanged.
            presenter.completionRate = Math.min(1f, position / (float) duration);
            if (presenter.container != null) {
                presenter.container.setProgress((int) (presenter.completionRate * 100));
            }
        }
        long second = position / 1000;
        // Ticks within the same second stop here, so the countdowns update at most once per
        // second.
        if (second == presenter.lastPosition) {
            return;
        }
        presenter.lastPosition = second;
        // A missing ad response, and banner and native videos, get no countdown. For the rest,
        // adding 999 rounds the remaining time up: 15000 − 4200 = 10800 ms shows 11 seconds.
        if (presenter.adResponse == null || presenter.adResponse.isBannerVideoAdType()
                || presenter.adResponse.isNativeVideoType()) {
            return;
        }
        // The title counts the video's remaining seconds down.
        presenter.assembleCountdown((duration - position + 999) / 1000);
        if (presenter.adResponse.isRewardAdType()) {
            presenter.assembleReward();
        }
    }
}
