/*
 * Wraps a target and an integer kind as a no-argument callback. invoke casts the target to the
 * type that kind expects, calls it and returns Unit.
 */
package com.velsavio.baconandroidsdk.internal.compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several callbacks without arguments on its target, chosen by kind: 6 replays a
 * linear VAST ad's video.
 */
public final class c implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 6:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g) target).onReplay();
                return Unit.INSTANCE;
            default:
                // An unknown kind fails only when invoke runs, and so does a target of the wrong
                // type for kind 6.
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
