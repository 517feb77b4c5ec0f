/*
 * Defines three container kinds, each carrying a fixed string identifier in containerId; Companion
 * is created once when the enum class loads.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

public enum ContainerType {
    VIDEO("videoContainer"),
    MRAID("mraidContainer"),
    STATIC("staticContainer");

    public final String containerId;

    public static final com.facebook.c Companion = new com.facebook.c(28);

    private ContainerType(String containerId) {
        this.containerId = containerId;
    }
}
