// Stand-in for the Moloco SDK's control defaults: the marker that the native ad controls read. Nothing gives its
// value and nothing uses what is read, so it is declared without one.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

public final class ControlDefaults {
    public static int marker;

    private ControlDefaults() {
    }
}
