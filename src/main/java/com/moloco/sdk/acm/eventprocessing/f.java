/*
 * Stores the worker and scope passed in; each call to a() starts a new coroutine and returns at
 * once.
 */
package com.moloco.sdk.acm.eventprocessing;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MultiCaseCoroutine;

/**
 * The metrics library's request processing: a is the worker that sends the requests it holds,
 * and a() has it run in scope b (a coroutine of MultiCaseCoroutine, case 9), so a caller on any
 * thread never waits for the sending.
 */
public final class f {
    public final Object a;
    public final CoroutineScope b;

    public f(Object worker, CoroutineScope scope) {
        this.a = worker;
        this.b = scope;
    }

    public final void a() {
        // The empty context adds nothing to the scope's own, and default start schedules the
        // coroutine at once on the scope's dispatcher; cancelling scope b cancels it.
        BuildersKt.launch(b, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(this, null, 9));
    }
}
