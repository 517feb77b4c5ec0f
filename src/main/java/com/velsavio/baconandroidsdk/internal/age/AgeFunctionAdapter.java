package com.velsavio.baconandroidsdk.internal.age;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.MutexImpl;

/**
 * Three-argument callback that either forwards restriction results to
 * {@link AgeGateController} (kind 0) or resets a {@link MutexImpl} (kind 1).
 */
public final class AgeFunctionAdapter implements Function3 {

    public final int kind;
    public final Object target;

    // kind 0: forwards (String, List, Boolean) together with the callback to AgeGateController
    public AgeFunctionAdapter(Function1 callback) {
        this.kind = 0;
        this.target = callback;
    }

    // kind 1: clears the mutex field and calls c(null) on it; the owner argument is not kept
    public AgeFunctionAdapter(MutexImpl mutex, MutexImpl.CancellableContinuationWithOwner owner) {
        this.kind = 1;
        this.target = mutex;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Any kind other than 0 takes the mutex path, and only the two constructors set kind, so
        // no other value can arise.
        switch (kind) {
            case 0:
                // The casts throw ClassCastException if the caller passes arguments in a different
                // order or of different types than String, List and Boolean.
                return AgeGateController.emitRestrictionsSuccess(
                        (Function1) target,
                        (String) p1,
                        (List<String>) p2,
                        (Boolean) p3);
            default: {
                MutexImpl mutex = (MutexImpl) target;
                // The field is cleared before c(null) is called, so c already sees it as null.
                MutexImpl.h.set(mutex, null);
                mutex.c(null);
                return Unit.INSTANCE;
            }
        }
    }
}
