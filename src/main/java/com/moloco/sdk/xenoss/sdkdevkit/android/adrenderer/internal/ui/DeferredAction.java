/*
 * Wraps an action so that invoking the wrapper only queues the action on the main looper and
 * returns Unit at once; invoke does not read kind.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the wrapped action later on the main thread, after the work under way there, instead of
 * during the call. Every kind behaves the same.
 */
public final class DeferredAction implements Function0 {
    public final Function0 action;
    public final int kind;

    public DeferredAction(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A new Handler is made on each call, and the action runs as a later main-thread message,
        // even when invoke is already running on that thread.
        new Handler(Looper.getMainLooper()).post(action::invoke);
        return Unit.INSTANCE;
    }
}
