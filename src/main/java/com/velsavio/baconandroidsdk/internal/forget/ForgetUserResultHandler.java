/*
 * Forwards the outcome of a deletion call, together with the captured UserDeletionListener, to
 * UnderageDeletionCanceller. The argument is treated as a Failure or a ForgetUserResult depending
 * on the variant.
 */
package com.velsavio.baconandroidsdk.internal.forget;

import com.velsavio.baconandroidsdk.api.UserDeletionListener;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgetUserResultHandler implements Function1<Object, Unit> {
    /**
     * 0 handles a cancel failure and 1 a ForgetUserResult; any other value, such as 2, handles a
     * deletion failure. Variant 0 and the default both cast the argument to Failure.
     */
    public final int variant;
    public final UserDeletionListener listener;

    public ForgetUserResultHandler(UserDeletionListener userDeletionListener, int variant) {
        this.variant = variant;
        this.listener = userDeletionListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        UserDeletionListener userDeletionListener = this.listener;
        switch (variant) {
            case 0:
                UnderageDeletionCanceller.INSTANCE.handleCancelFailure(userDeletionListener, (Failure) value);
                return Unit.INSTANCE;
            case 1:
                UnderageDeletionCanceller.INSTANCE.handleResult(userDeletionListener, (ForgetUserResult) value);
                return Unit.INSTANCE;
            default:
                UnderageDeletionCanceller.INSTANCE.handleDeletionFailure(userDeletionListener, (Failure) value);
                return Unit.INSTANCE;
        }
    }
}
