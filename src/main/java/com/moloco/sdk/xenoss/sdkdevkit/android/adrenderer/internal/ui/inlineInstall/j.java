package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

/**
 * What an ad's inline install step reports to its listener, which the privacy SDK's shared
 * failure callback hands on unchanged.
 */
public class j {
}
