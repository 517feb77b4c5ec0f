// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the player listener.
package com.vallania.sdk.video.exo;

import com.vallania.sdk.video.guava.ps;
import com.vallania.sdk.video.guava.th;
import com.vallania.sdk.video.guava.z5;

import java.util.List;

/**
 * Player listener whose every callback has an empty default body, as in the public player library,
 * so an implementer overrides only the events it needs and any other event is dropped.
 */
public interface z1 {
    default void onAvailableCommandsChanged(x1 commands) {
    }

    default void onCues(z5 cues) {
    }

    default void onCues(List cues) {
    }

    default void onEvents(b2 player, y1 events) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onMediaItemTransition(g1 mediaItem, int reason) {
    }

    default void onMediaMetadataChanged(i1 mediaMetadata) {
    }

    default void onMetadata(th metadata) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onPlaybackParametersChanged(v1 parameters) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayerError(t1 error) {
    }

    default void onPlayerErrorChanged(t1 error) {
    }

    default void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onPositionDiscontinuity(a2 oldPosition, a2 newPosition, int reason) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onTimelineChanged(s2 timeline, int reason) {
    }

    default void onTracksChanged(u2 tracks) {
    }

    default void onVideoSizeChanged(ps videoSize) {
    }

    default void onVolumeChanged(float volume) {
    }
}
