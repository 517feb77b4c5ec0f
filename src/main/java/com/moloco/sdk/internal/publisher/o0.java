/*
 * Runs one of two suspend blocks as a two-argument coroutine lambda, picked by kind. Kind 23 calls
 * emit on field e of the dec.b in first with second. Kind 24 calls awaitLoaded on the
 * staticrenderer c in first, then passes it to second. create copies the captured values into a
 * fresh instance for each run, and invoke starts that instance. label records which suspension
 * point a resume continues from.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import unnamed.Continuation;
import unnamed.SuspendLambda;

/**
 * A suspend block of the SDK's ads, run in a coroutine; kind picks it. Kind 23 reports an event
 * (second) of an end-card renderer (first) on its event flow, waiting while a slow watcher has
 * not taken the one before. Kind 24 waits until a static ad web view (first) has loaded its page,
 * then hands the view to the load callback (second), when there is one.
 */
public final class o0 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured values whose types depend on kind: a dec.b for 23, a staticrenderer c for 24.
     */
    public final Object first;
    /**
     * The emitted value for 23, or a nullable one-argument function for 24.
     */
    public final Object second;
    /**
     * Copied by create; only 23 and 24 run, and any other kind throws at the first step.
     */
    public final int kind;
    /**
     * 0 before the suspending call and 1 after it; any other value throws.
     */
    public int label;

    public o0(Object first, Object second, Continuation completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A fresh instance per run, so label starts at 0 again; the scope value is not kept.
        return new o0(first, second, completion, kind);
    }

    /** Called directly with the caller's continuation, of the coroutine library or this project. */
    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs up to the first suspension or to the end, with Unit as the starting result.
        return ((o0) (Object) create(scope, (kotlin.coroutines.Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (kind == 24) {
            return awaitWebViewLoad(result);
        }
        if (kind != 23) {
            throw new IllegalStateException("no block for kind " + kind);
        }
        // label is set to 1 before emit, so a suspended emit resumes in case 1, which only
        // rethrows a failure and ends with Unit.
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                Object emitted = ((b) first).e.emit(second, this);
                if (emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return emitted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private Object awaitWebViewLoad(Object result) {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c webView =
                (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c) first;
        // Same two steps as kind 23: a suspended awaitLoaded resumes in case 1.
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                Object loaded = webView.awaitLoaded(this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // With a null second, waiting is all the block does; the function's own result is ignored.
        if (second != null) {
            ((kotlin.jvm.functions.Function1<Object, Object>) second).invoke(webView);
        }
        return Unit.INSTANCE;
    }
}
