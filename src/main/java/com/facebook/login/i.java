package com.facebook.login;

import com.moloco.sdk.acm.services.a;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ObservableLifecycle;

/**
 * The metrics library's tracker of the app's lifecycle: starting it (a coroutine of
 * MultiCaseCoroutine, case 11) adds its observer c to the lifecycle b_3, once however often it is
 * started; d tells whether it has been.
 */
public final class i {
    public final Object b_3;
    public final Object c;
    public final Object d;

    public i(ObservableLifecycle lifecycle, a observer) {
        this.b_3 = lifecycle;
        this.c = observer;
        this.d = new AtomicBoolean(false);
    }
}
