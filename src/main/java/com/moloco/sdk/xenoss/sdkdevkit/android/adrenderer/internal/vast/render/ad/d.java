/*
 * Unlike the constant states, d can be created freely; the no-argument constructor sets its flag a
 * to false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * A state of a VAST ad (short name d), one of those that the end check looks for.
 */
public final class d extends e {
    /** The flag that the state carries to its listener. */
    public final boolean a;

    public d() {
        this(false);
    }

    public d(boolean flag) {
        this.a = flag;
    }
}
