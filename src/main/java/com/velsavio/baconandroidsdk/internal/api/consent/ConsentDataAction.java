/*
 * Delays a consent-data success notification to a ConsentListenerDispatcher until invoke() runs.
 * classId 0 calls notifyConsentDataSuccess and any other value calls notifySetupSuccess, each with
 * the ConsentData passed at construction.
 */
package com.velsavio.baconandroidsdk.internal.api.consent;

import com.velsavio.baconandroidsdk.model.consent.ConsentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentDataAction implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final ConsentData consentData;
    public final ConsentListenerDispatcher dispatcher;

    public ConsentDataAction(ConsentListenerDispatcher consentListenerDispatcher, ConsentData consentData, int classId) {
        this.classId = classId;
        this.dispatcher = consentListenerDispatcher;
        this.consentData = consentData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ConsentData consentData = this.consentData;
        ConsentListenerDispatcher consentListenerDispatcher = this.dispatcher;
        switch (classId) {
            case 0:
                consentListenerDispatcher.notifyConsentDataSuccess(consentData);
                return Unit.INSTANCE;
            // No range check is made, so any nonzero classId, negative ones included, is reported
            // as a setup success.
            default:
                consentListenerDispatcher.notifySetupSuccess(consentData);
                return Unit.INSTANCE;
        }
    }
}
