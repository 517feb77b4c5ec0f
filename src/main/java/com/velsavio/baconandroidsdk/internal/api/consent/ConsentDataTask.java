/*
 * Delays a consent-form success notification, with the ConsentType and ConsentData passed at
 * construction, until invoke() runs on the ConsentListenerDispatcher. classId 0 calls
 * notifyManageConsentFormSuccess, and any other value calls
 * notifyShowConsentFormIfRequiredSuccess.
 */
package com.velsavio.baconandroidsdk.internal.api.consent;

import com.velsavio.baconandroidsdk.model.consent.ConsentData;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentDataTask implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final ConsentData consentData;
    public final ConsentType consentType;
    public final ConsentListenerDispatcher dispatcher;

    public ConsentDataTask(ConsentListenerDispatcher consentListenerDispatcher, ConsentType consentType, ConsentData consentData, int classId) {
        this.classId = classId;
        this.dispatcher = consentListenerDispatcher;
        this.consentType = consentType;
        this.consentData = consentData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ConsentData consentData = this.consentData;
        ConsentType consentType = this.consentType;
        ConsentListenerDispatcher consentListenerDispatcher = this.dispatcher;
        switch (classId) {
            case 0:
                consentListenerDispatcher.notifyManageConsentFormSuccess(consentType, consentData);
                return Unit.INSTANCE;
            // This branch catches every id except 0, so a new kind of notification needs its own
            // case placed before it, or it will be sent as a show-if-required success.
            default:
                consentListenerDispatcher.notifyShowConsentFormIfRequiredSuccess(consentType, consentData);
                return Unit.INSTANCE;
        }
    }
}
