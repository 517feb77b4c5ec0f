package com.velsavio.baconandroidsdk.internal.age;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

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

    // kind 1: clears the mutex field and calls unlock(null) on it; the owner argument (the library's
    // private waiter class, so only an Object here) is not kept
    public AgeFunctionAdapter(MutexImpl mutex, Object owner) {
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
                // The field is cleared before unlock(null) is called, so unlock already sees it as null.
                ownerUpdater().set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
        }
    }

    // The mutex's owner field updater, which the library hands out only through its own accessor.
    private static AtomicReferenceFieldUpdater ownerUpdater() {
        try {
            return (AtomicReferenceFieldUpdater) MutexImpl.class.getMethod("access$getOwner$volatile$FU").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
