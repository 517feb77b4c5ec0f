package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * A state of a VAST ad without values of its own (short name c): its one instance is d.
 */
public final class c extends e {
    public static final c d = new c();

    private c() {
    }
}
