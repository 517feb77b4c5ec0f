/*
 * Receives a Failure for one consent type and forwards it, together with the captured
 * ConsentManager, to one of two static ConsentManager methods.
 */
package com.velsavio.baconandroidsdk.internal.consent;

import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentFailureHandler implements Function1<Object, Unit> {
    /**
     * 0 forwards to the form-failure path; any other value goes to the dismiss-failure path.
     */
    public final int variant;
    public final ConsentType consentType;
    public final ConsentManager manager;

    public ConsentFailureHandler(ConsentManager consentManager, ConsentType consentType, int variant) {
        this.variant = variant;
        this.manager = consentManager;
        this.consentType = consentType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        switch (this.variant) {
            case 0:
                // The argument is cast to Failure, so invoking with any other type throws
                // ClassCastException.
                ConsentManager.forwardFormFailure(this.manager, this.consentType, (Failure) value);
                return Unit.INSTANCE;
            default:
                ConsentManager.forwardDismissFailure(this.manager, this.consentType, (Failure) value);
                return Unit.INSTANCE;
        }
    }
}
