/*
 * Serves two separate flows as one Kotlin one-argument callback, and the constructor used fixes
 * which one. classId 0 finishes a user-deletion request through ForgetUserController with a
 * Failure argument. classId 1 shows a loaded ConsentForm through UmpConsentManager. The fields are
 * typed loosely so that either set of objects fits, and invoke() casts them back in each case, so
 * a mismatched argument throws ClassCastException.
 */
package com.velsavio.baconandroidsdk.internal.api;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.velsavio.baconandroidsdk.internal.consent.ump.UmpConsentManager;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeletionOrConsentFormCallback implements Function1<Object, Unit> {

    // Selects which call invoke() makes.
    public final int classId;

    public final Function1 callback;

    /**
     * Holds a Function1 in the deletion flow and a Function0 in the consent-form flow, which is
     * why it is typed Object.
     */
    public final Object failureHandler;

    public final Object owner;

    public final Object request;

    public DeletionOrConsentFormCallback(ForgetUserController forgetUserController, DeletionRequestType deletionRequestType, Function1 callback, Function1 failureHandler) {
        this.classId = 0;
        this.owner = forgetUserController;
        this.request = deletionRequestType;
        this.callback = callback;
        this.failureHandler = failureHandler;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ForgetUserController.Companion.handleDeletionResult((ForgetUserController) this.owner, (DeletionRequestType) this.request, this.callback, (Function1) this.failureHandler, (Failure) obj);
                return Unit.INSTANCE;
            // Only the second constructor sets classId 1. That constructor takes failureHandler
            // before callback, while the deletion constructor takes them the other way round.
            default:
                ((UmpConsentManager) this.owner).showFormInternal((Activity) this.request, (Function0) this.failureHandler, this.callback, (ConsentForm) obj);
                return Unit.INSTANCE;
        }
    }

    public DeletionOrConsentFormCallback(UmpConsentManager umpConsentManager, Activity activity, Function0 failureHandler, Function1 callback) {
        this.classId = 1;
        this.owner = umpConsentManager;
        this.request = activity;
        this.failureHandler = failureHandler;
        this.callback = callback;
    }
}
