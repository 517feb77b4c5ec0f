/*
 * Turns a view's detach into a call to the given action. Attaching does nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs its action when the view it listens to is detached from its window.
 */
public final class w implements View.OnAttachStateChangeListener {
    public final Function0 a;

    public w(Function0 onDetached) {
        this.a = onDetached;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Runs on every detach, so a view that is attached and detached twice runs the action
        // twice.
        this.a.invoke();
    }
}
