package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

/**
 * The controller of an ad's inline install that its renderers are given.
 */
public class InlineInstallController {
}
