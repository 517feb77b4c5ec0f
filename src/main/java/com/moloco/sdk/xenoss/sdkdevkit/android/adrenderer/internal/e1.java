/*
 * Pre-draw listener: onPreDraw calls the action and returns true, so the pending draw is never
 * cancelled and the action runs before each draw while registered.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

/**
 * Runs its action before each draw and lets the draw go on.
 */
public final class e1 implements ViewTreeObserver.OnPreDrawListener {
    public final Function0 a;

    public e1(Function0 beforeDraw) {
        this.a = beforeDraw;
    }

    @Override
    public boolean onPreDraw() {
        this.a.invoke();
        return true;
    }
}
