/*
 * Lists a player's lifecycle states, which OnPlayerStateChangeListener receives as they change.
 */
package com.vallania.sdk.base.common.video.player;

/** The states of a video player, from creation to release. */
public enum PlayState {
    IDLE, PREPARING, BUFFERING, STARTED, PAUSED, COMPLETED, FAILED, RELEASE
}
