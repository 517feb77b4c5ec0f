/*
 * Holds a video view's state in public fields that other classes read and write directly. The view
 * draws only FrameLayout's children and does no locking, so callers on other threads need their
 * own ordering.
 */
package com.vallania.sdk.base.common.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.base.common.video.player.IVideoPlayer;

/**
 * The view a video ad plays in: the player, the surface it draws on (playingView), the cover shown
 * over it while it does not play (overlayView), why it was last paused and whether it played to
 * the end.
 */
public class VideoPlayerView extends FrameLayout {
    /**
     * Null until assigned. getDuration guards against that, and other readers must too.
     */
    public IVideoPlayer player;
    public View playingView;
    public View overlayView;
    /**
     * Never set or cleared in this class. Whoever plays the video keeps it up to date.
     */
    public boolean completed;
    /**
     * Starts as Normal, so a view that was never paused reports a viewer pause.
     */
    public PauseType pauseType = PauseType.Normal;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPauseType(PauseType pauseType) {
        this.pauseType = pauseType;
    }

    /** The video's length in milliseconds; 0 before a player is set. */
    public long getDuration() {
        // Asks the player every time instead of caching the value.
        return player != null ? player.getDuration() : 0L;
    }
}
