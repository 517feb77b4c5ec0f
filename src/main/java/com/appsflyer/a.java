/*
 * Defers one UI step chosen by an integer kind: the constructor captures a target and a kind, and
 * run dispatches on the kind once. Kind 10 hides the given image view.
 */
package com.appsflyer;

import android.widget.ImageView;

import com.vallania.sdk.flow.callback.BitmapLoadCallback;

/**
 * Runnable that one call site hands to the UI thread: kind tells which call site's work it runs
 * on the value it carries.
 */
public final class a implements Runnable {
    private final Object target;
    private final int kind;

    public a(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // The target must be an ImageView, or this cast fails.
                BitmapLoadCallback.hideImage((ImageView) target);
                return;
            default:
                // Any other kind throws rather than silently doing nothing.
                throw new IllegalStateException("no work for kind " + kind);
        }
    }
}
