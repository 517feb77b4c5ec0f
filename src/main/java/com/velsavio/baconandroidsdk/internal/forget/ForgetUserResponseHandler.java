package com.velsavio.baconandroidsdk.internal.forget;

import com.velsavio.baconandroidsdk.api.UserDeletionListener;
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController;
import com.velsavio.baconandroidsdk.internal.model.request.DeletionAgeRange;
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse;
import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.jvm.functions.Function1;

/**
 * Handles the result of a status request with the stored age range, controller and listener.
 */
public final class ForgetUserResponseHandler implements Function1 {
    public final int variant;
    public final DeletionAgeRange ageRange;
    public final ForgetUserController controller;
    public final UserDeletionListener listener;

    public ForgetUserResponseHandler(DeletionAgeRange deletionAgeRange, ForgetUserController forgetUserController, UserDeletionListener userDeletionListener, int i) {
        this.variant = i;
        this.ageRange = deletionAgeRange;
        this.controller = forgetUserController;
        this.listener = userDeletionListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.variant;
        UserDeletionListener userDeletionListener = this.listener;
        ForgetUserController forgetUserController = this.controller;
        DeletionAgeRange deletionAgeRange = this.ageRange;
        // Variant 0 expects a ForgetUserResponse and any other value a Failure. The value must
        // match the variant, or the cast throws.
        switch (i) {
            case 0:
                return UnderageDeletionCanceller.onStatusLoadedForRequest(deletionAgeRange, forgetUserController, userDeletionListener, (ForgetUserResponse) value);
            default:
                return UnderageDeletionCanceller.onStatusRetryFailure(deletionAgeRange, forgetUserController, userDeletionListener, (Failure) value);
        }
    }
}
