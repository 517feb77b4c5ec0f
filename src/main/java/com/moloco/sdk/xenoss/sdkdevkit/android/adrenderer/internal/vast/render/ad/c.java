/*
 * Eight distinct instances, a to h, of one class. They hold no values and do not override equals,
 * so code tells them apart only by identity; comparing with == against c.d is how that one state
 * is recognised.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

/**
 * A state of a VAST ad without values of its own (short name c): its instances are a to h, of which
 * the end check looks for d.
 */
public final class c extends e {
    public static final c a = new c();
    public static final c b = new c();
    public static final c c = new c();
    public static final c d = new c();
    public static final c e = new c();
    public static final c f = new c();
    public static final c g = new c();
    public static final c h = new c();

    private c() {
    }
}
