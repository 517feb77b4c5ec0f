/*
 * Delays a consent failure notification to a ConsentListenerDispatcher until invoke() runs,
 * passing the Failure given at construction. classId 0 calls notifySetUserAnswerFailure, 1 calls
 * notifyConsentDataFailure, and every other value calls notifySetupFailure.
 */
package com.velsavio.baconandroidsdk.internal.api.consent;

import com.velsavio.baconandroidsdk.model.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentFailureAction implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final Failure failure;
    public final ConsentListenerDispatcher dispatcher;

    public ConsentFailureAction(ConsentListenerDispatcher consentListenerDispatcher, Failure failure, int classId) {
        this.classId = classId;
        this.dispatcher = consentListenerDispatcher;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Failure failure = this.failure;
        ConsentListenerDispatcher consentListenerDispatcher = this.dispatcher;
        switch (classId) {
            case 0:
                consentListenerDispatcher.notifySetUserAnswerFailure(failure);
                return Unit.INSTANCE;
            case 1:
                consentListenerDispatcher.notifyConsentDataFailure(failure);
                return Unit.INSTANCE;
            // Any id other than 0 or 1 reaches this branch, so an unexpected classId is reported
            // as a setup failure and not as an error of its own.
            default:
                consentListenerDispatcher.notifySetupFailure(failure);
                return Unit.INSTANCE;
        }
    }
}
