/*
 * Defers a deletion notification that carries no payload until invoke, which forwards the captured
 * dispatcher to one of two static dispatch methods on UserDeletionListenerDispatcher.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeletionTask implements Function0<Unit> {
    /**
     * Only 0 routes to the cancel-forget success; every other value, for example 1, reports that
     * fetching the forget status found nothing scheduled.
     */
    public final int variant;
    public final UserDeletionListenerDispatcher dispatcher;

    public DeletionTask(UserDeletionListenerDispatcher userDeletionListenerDispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = userDeletionListenerDispatcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        UserDeletionListenerDispatcher userDeletionListenerDispatcher = this.dispatcher;
        switch (variant) {
            case 0:
                UserDeletionListenerDispatcher.dispatchCancelForgetUserResultSuccess(userDeletionListenerDispatcher);
                return Unit.INSTANCE;
            default:
                UserDeletionListenerDispatcher.dispatchFetchForgetStatusNotScheduled(userDeletionListenerDispatcher);
                return Unit.INSTANCE;
        }
    }
}
