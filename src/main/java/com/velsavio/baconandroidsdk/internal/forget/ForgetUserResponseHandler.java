/*
 * Carries the age range, ForgetUserController and UserDeletionListener of one forget request into
 * a one-argument callback, then hands them with the incoming value to UnderageDeletionCanceller.
 * The variant decides whether the value is treated as a ForgetUserResponse or as a Failure, so the
 * callback must be registered on the matching path.
 */
package com.velsavio.baconandroidsdk.internal.forget;

import com.velsavio.baconandroidsdk.api.UserDeletionListener;
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController;
import com.velsavio.baconandroidsdk.internal.model.request.UserDeleteAgeRange;
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse;
import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgetUserResponseHandler implements Function1<Object, Unit> {
    /**
     * 0 casts to ForgetUserResponse and calls requestUnderageIfPending; any other value casts to
     * Failure and calls retryAfterStatusFailure.
     */
    public final int variant;
    public final UserDeleteAgeRange ageRange;
    public final ForgetUserController controller;
    public final UserDeletionListener listener;

    public ForgetUserResponseHandler(UserDeleteAgeRange deletionAgeRange, ForgetUserController forgetUserController, UserDeletionListener userDeletionListener, int variant) {
        this.variant = variant;
        this.ageRange = deletionAgeRange;
        this.controller = forgetUserController;
        this.listener = userDeletionListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        UserDeletionListener userDeletionListener = this.listener;
        ForgetUserController forgetUserController = this.controller;
        UserDeleteAgeRange deletionAgeRange = this.ageRange;
        switch (variant) {
            case 0:
                UnderageDeletionCanceller.INSTANCE.requestUnderageIfPending(deletionAgeRange, forgetUserController, userDeletionListener, (ForgetUserResponse) value);
                return Unit.INSTANCE;
            default:
                UnderageDeletionCanceller.INSTANCE.retryAfterStatusFailure(deletionAgeRange, forgetUserController, userDeletionListener, (Failure) value);
                return Unit.INSTANCE;
        }
    }
}
