package com.velsavio.baconandroidsdk.internal.api.deletion;

import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call that forwards a stored Failure to one of four dispatcher failure methods, chosen
 * by variant.
 */
public final class DeletionFailureTask implements Function0 {
    public final int variant;
    public final UserDeletionListenerDispatcher dispatcher;
    public final Failure failure;

    public DeletionFailureTask(UserDeletionListenerDispatcher userDeletionListenerDispatcher, Failure failure, int i) {
        this.variant = i;
        this.dispatcher = userDeletionListenerDispatcher;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0, 1 and 2 pick a named failure path; any other value, including negative ones,
        // falls to the forget-user failure path.
        int i = this.variant;
        Failure failure = this.failure;
        UserDeletionListenerDispatcher userDeletionListenerDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                return UserDeletionListenerDispatcher.dispatchShowAccountDeletionFormIfRequiredFailure(userDeletionListenerDispatcher, failure);
            case 1:
                return UserDeletionListenerDispatcher.dispatchCancelForgetUserResultFailure(userDeletionListenerDispatcher, failure);
            case 2:
                return UserDeletionListenerDispatcher.dispatchFetchForgetStatusFailure(userDeletionListenerDispatcher, failure);
            default:
                return UserDeletionListenerDispatcher.dispatchForgetUserResultFailure(userDeletionListenerDispatcher, failure);
        }
    }
}
