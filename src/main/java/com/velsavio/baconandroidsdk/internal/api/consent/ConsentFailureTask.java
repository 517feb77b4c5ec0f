/*
 * Delays a consent-form failure notification until invoke() runs. It passes the ConsentType, the
 * ConsentData and the Failure captured at construction to the ConsentListenerDispatcher in that
 * order. classId 0 calls notifyManageConsentFormFailure, and any other value calls
 * notifyShowConsentFormIfRequiredFailure.
 */
package com.velsavio.baconandroidsdk.internal.api.consent;

import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.consent.ConsentData;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentFailureTask implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final ConsentData consentData;
    public final Failure failure;
    public final ConsentType consentType;
    public final ConsentListenerDispatcher dispatcher;

    public ConsentFailureTask(ConsentListenerDispatcher consentListenerDispatcher, ConsentType consentType, ConsentData consentData, Failure failure, int classId) {
        this.classId = classId;
        this.dispatcher = consentListenerDispatcher;
        this.consentType = consentType;
        this.consentData = consentData;
        this.failure = failure;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Failure failure = this.failure;
        ConsentData consentData = this.consentData;
        ConsentType consentType = this.consentType;
        ConsentListenerDispatcher consentListenerDispatcher = this.dispatcher;
        switch (classId) {
            case 0:
                consentListenerDispatcher.notifyManageConsentFormFailure(consentType, consentData, failure);
                return Unit.INSTANCE;
            // Every id except 0 falls through to the show-if-required failure, so a wrong id still
            // sends a notification, but of that kind.
            default:
                consentListenerDispatcher.notifyShowConsentFormIfRequiredFailure(consentType, consentData, failure);
                return Unit.INSTANCE;
        }
    }
}
