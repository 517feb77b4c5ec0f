/*
 * Defers delivery of a ForgetUserStatus. The dispatcher and status are captured at construction,
 * and invoke hands the status to one of three static dispatch methods on
 * UserDeletionListenerDispatcher, chosen by the variant. The status field is passed along
 * directly, so a null status reaches the dispatcher as null.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion;

import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgetStatusDeletionTask implements Function0<Unit> {
    /**
     * 0 sends the status to the form-if-required-externally path and 1 to the form-if-required
     * success; any other value, such as 2, goes to the scheduled fetch-forget-status notification.
     */
    public final int variant;
    public final UserDeletionListenerDispatcher dispatcher;
    public final ForgetUserStatus status;

    public ForgetStatusDeletionTask(UserDeletionListenerDispatcher userDeletionListenerDispatcher, ForgetUserStatus forgetUserStatus, int variant) {
        this.variant = variant;
        this.dispatcher = userDeletionListenerDispatcher;
        this.status = forgetUserStatus;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ForgetUserStatus forgetUserStatus = this.status;
        UserDeletionListenerDispatcher userDeletionListenerDispatcher = this.dispatcher;
        switch (variant) {
            case 0:
                UserDeletionListenerDispatcher.dispatchShowAccountDeletionFormIfRequiredExternally(userDeletionListenerDispatcher, forgetUserStatus);
                return Unit.INSTANCE;
            case 1:
                UserDeletionListenerDispatcher.dispatchShowAccountDeletionFormIfRequiredSuccess(userDeletionListenerDispatcher, forgetUserStatus);
                return Unit.INSTANCE;
            default:
                UserDeletionListenerDispatcher.dispatchFetchForgetStatusScheduled(userDeletionListenerDispatcher, forgetUserStatus);
                return Unit.INSTANCE;
        }
    }
}
