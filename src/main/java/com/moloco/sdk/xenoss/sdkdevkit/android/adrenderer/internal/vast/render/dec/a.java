/*
 * The one event an end card emits on its flow e.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

/**
 * The events that a VAST ad's end card (DEC) reports.
 */
public enum a {
    DisplayStarted
}
