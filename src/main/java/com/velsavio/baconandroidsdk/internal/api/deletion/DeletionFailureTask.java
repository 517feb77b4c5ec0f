/*
 * Packages a deferred failure notification. The dispatcher, the failure and an integer selector
 * are captured at construction. invoke later forwards the failure to one of four static dispatch
 * methods on UserDeletionListenerDispatcher, so the selector a caller passes must match the number
 * the switch expects.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion;

import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeletionFailureTask implements Function0<Unit> {
    /**
     * 0 selects the form-if-required failure, 1 the cancel-forget failure and 2 the
     * fetch-forget-status failure; any other value, such as 3 or -1, falls to the
     * forget-user-result failure.
     */
    public final int variant;
    public final UserDeletionListenerDispatcher dispatcher;
    public final Failure failure;

    public DeletionFailureTask(UserDeletionListenerDispatcher userDeletionListenerDispatcher, Failure failure, int variant) {
        this.variant = variant;
        this.dispatcher = userDeletionListenerDispatcher;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Failure failure = this.failure;
        UserDeletionListenerDispatcher userDeletionListenerDispatcher = this.dispatcher;
        switch (variant) {
            case 0:
                UserDeletionListenerDispatcher.dispatchShowAccountDeletionFormIfRequiredFailure(userDeletionListenerDispatcher, failure);
                return Unit.INSTANCE;
            case 1:
                UserDeletionListenerDispatcher.dispatchCancelForgetUserResultFailure(userDeletionListenerDispatcher, failure);
                return Unit.INSTANCE;
            case 2:
                UserDeletionListenerDispatcher.dispatchFetchForgetStatusFailure(userDeletionListenerDispatcher, failure);
                return Unit.INSTANCE;
            default:
                UserDeletionListenerDispatcher.dispatchForgetUserResultFailure(userDeletionListenerDispatcher, failure);
                return Unit.INSTANCE;
        }
    }
}
