/*
 * The handler a reads both fields at each exception, so b may be set after the handler is made.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Catches the app's uncaught exceptions for the SDK's crash reports. Starting it (a coroutine of
 * MultiCaseCoroutine, case 13) puts its handler a in front of the default one, which it keeps in b
 * and hands each exception on to; a hands each exception to the reporter first.
 */
public final class b {
    /**
     * Called with each uncaught exception before it is handed on.
     */
    public final Function1<Throwable, Unit> a;
    /**
     * Mutable and null until the start sets it; while it is null, exceptions are only reported.
     */
    public Thread.UncaughtExceptionHandler b;

    public b(Function1<Throwable, Unit> reporter) {
        this.a = reporter;
    }
}
