/*
 * A two-value tag stored on VideoPlayerView through setPauseType.
 */
package com.vallania.sdk.base.common.video.view;

/**
 * Why the video view was paused: Normal by the viewer, Other by the SDK (a dialog, the screen
 * leaving), which the resume logic treats differently.
 */
public enum PauseType {
    Normal,
    Other
}
