/*
 * Button kinds, used as keys in ButtonTracker and stored in d.a.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

/**
 * The kinds of button that an ad draws over its content and reports where it put them.
 */
public enum c {
    CLOSE,
    MUTE,
    UNMUTE
}
