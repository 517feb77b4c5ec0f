/*
 * The single event c that linear renderer g emits on lastEvent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

/**
 * The events that a VAST ad's video reports: c, it is shown.
 */
public enum c {
    c
}
