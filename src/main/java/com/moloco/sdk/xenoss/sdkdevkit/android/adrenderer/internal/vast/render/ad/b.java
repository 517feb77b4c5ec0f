/*
 * Singleton state: the private constructor makes a the only instance, so code can compare this
 * state by identity.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * A state of a VAST ad without values of its own (short name b): its one instance is a.
 */
public final class b extends e {
    public static final b a = new b();

    private b() {
    }
}
