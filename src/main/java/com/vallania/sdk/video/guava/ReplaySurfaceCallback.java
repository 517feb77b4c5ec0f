/*
 * One-shot SurfaceHolder callback for a SurfaceView: when the surface is created, it hands the
 * view to the player's inner player and calls a(true) on it.
 */
package com.vallania.sdk.video.guava;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Plays into a SurfaceView once its surface is created again, then stops listening. */
public final class ReplaySurfaceCallback implements SurfaceHolder.Callback {
    private final VideoPlayerImpl player;
    private final SurfaceView view;

    public ReplaySurfaceCallback(VideoPlayerImpl player, SurfaceView view) {
        this.player = player;
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The callback removes itself before anything else, so later re-creations of the surface
        // do not repeat this step.
        holder.removeCallback(this);
        // The inner player may be null; in that case the callback still unregisters but does
        // nothing more.
        if (player.player != null) {
            player.player.a(view);
            player.player.a(true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
