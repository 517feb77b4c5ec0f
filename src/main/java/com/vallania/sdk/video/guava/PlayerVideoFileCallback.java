/*
 * Hands the file from onVideoFile, null included, straight to the player's prepareImpl. The field
 * is public and final, so the player it prepares is fixed at construction.
 */
package com.vallania.sdk.video.guava;

import com.vallania.sdk.video.player.VideoPlayerImpl;

import java.io.File;

/** Prepares the player with the file found; no file reports an argument failure through prepare. */
public final class PlayerVideoFileCallback implements VideoFileCallback {
    public final VideoPlayerImpl videoPlayer;

    public PlayerVideoFileCallback(VideoPlayerImpl videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onVideoFile(File file) {
        videoPlayer.prepareImpl(file);
    }
}
