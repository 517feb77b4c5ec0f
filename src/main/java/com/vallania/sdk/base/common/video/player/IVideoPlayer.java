/*
 * The contract a video player offers the SDK's views. prepare binds a URL to the view that frames
 * are drawn into, and the transport calls drive playback. Six single-method listener interfaces
 * report buffering, errors, the first frame, progress, state changes and video size. Each callback
 * passes the player, so one listener can serve several players.
 */
package com.vallania.sdk.base.common.video.player;

import android.view.View;

/** A video player of the SDK: plays a URL's file into a SurfaceView or TextureView. */
public interface IVideoPlayer {
    /** Download progress of the video file, in percent. */
    interface OnBufferingListener {
        void onBufferingUpdate(IVideoPlayer player, int percent);
    }

    interface OnErrorListener {
        /**
         * Reports a failure with a type, a numeric code and a message. Their meanings are set by
         * the implementation.
         */
        void onError(IVideoPlayer player, int type, int errorCode, String errorMsg);
    }

    interface OnFirstFrameListener {
        void onFirstFrame(IVideoPlayer player);
    }

    interface OnProgressListener {
        void onProgressChanged(IVideoPlayer player, long position, long duration);
    }

    interface OnPlayerStateChangeListener {
        /**
         * Receives one of the PlayState values each time the player moves between states.
         */
        void onStateChanged(IVideoPlayer player, PlayState state);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IVideoPlayer player, int width, int height);
    }

    /**
     * view is the SurfaceView or TextureView that the frames are drawn on.
     */
    void prepare(String videoUrl, View view);

    void start();

    void pause();

    void seekTo(long position);

    void setVolume(float volume);

    /**
     * Ends the player's life; see PlayState.RELEASE.
     */
    void release();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setOnBufferingListener(OnBufferingListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnFirstFrameListener(OnFirstFrameListener listener);

    void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener);

    void setOnProgressListener(OnProgressListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
}
