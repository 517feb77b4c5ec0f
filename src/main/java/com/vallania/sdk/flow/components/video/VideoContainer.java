/*
 * Contract between the video presenter and its container views. Six methods have default bodies:
 * getRootLayout returns null and the other five do nothing. The six remaining methods, for
 * progress, context binding, the activity and the views, must be implemented.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.flow.components.IAdContainer;

/**
 * 视频广告容器接口
 */
public interface VideoContainer extends IAdContainer {
    default void showExitConfirmDialog(PlaybackHolder presenter) {}

    default void setRewardLeftTime(int remainingCountdown) {}

    void setProgress(int progress);

    default void setTitle(String title) {}

    default void setDescription(String description) {}

    default void setVolumeIcon(boolean isMute) {}

    default View getRootLayout() { return null; }

    void bindVideoContext(LayerCallback videoContext);

    Activity getActivity();

    View getAdView();

    FrameLayout getContainerLayout();

    View getTemplateView();
}
