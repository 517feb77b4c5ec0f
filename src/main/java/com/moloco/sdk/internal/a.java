/*
 * A one-shot listener: on the first attach of the watched view it removes itself and calls b.a to
 * place the owner's view. Detaching does nothing.
 */
package com.moloco.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Waits for the watched view's attach, then stops listening and puts the owner's view into the
 * container.
 */
public final class a implements View.OnAttachStateChangeListener {
    public final View a;
    public final b b;
    public final FrameLayout c;

    public a(View watched, b owner, FrameLayout container) {
        this.a = watched;
        this.b = owner;
        this.c = container;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first keeps a later attach of the same view from placing the owner's
        // view again.
        this.a.removeOnAttachStateChangeListener(this);
        // b.a returns early when the view is already in the container, so this call is harmless
        // then.
        b.a(this.b, this.c);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
