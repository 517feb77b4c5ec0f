/*
 * TextureView listener that runs each time the texture becomes available and the player's inner
 * player exists. It calls c.b(), passes the view to b.a and calls a(true). Unlike the surface
 * callback, it stays registered.
 */
package com.vallania.sdk.video.guava;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.vallania.sdk.video.player.VideoPlayerImpl;

/** Plays into a TextureView once its texture is available again. */
public final class ReplayTextureListener implements TextureView.SurfaceTextureListener {
    private final VideoPlayerImpl player;
    private final TextureView view;

    public ReplayTextureListener(VideoPlayerImpl player, TextureView view) {
        this.player = player;
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Nothing happens when the inner player is null.
        if (player.player != null) {
            player.player.c.b();
            player.player.b.a(view);
            player.player.a(true);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
