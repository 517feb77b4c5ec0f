/*
 * Holds the single event value, a, that the companion renderer g emits through lastEvent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

/**
 * The events that a VAST ad's companion reports: a, it is shown.
 */
public enum c {
    a
}
