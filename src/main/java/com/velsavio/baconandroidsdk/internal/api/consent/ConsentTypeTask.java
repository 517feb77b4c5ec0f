/*
 * Delays a notification that a consent form is handled externally for a given ConsentType until
 * invoke() runs on the ConsentListenerDispatcher. classId 0 calls
 * notifyManageConsentFormExternally, and any other value calls
 * notifyShowConsentFormIfRequiredExternally.
 */
package com.velsavio.baconandroidsdk.internal.api.consent;

import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentTypeTask implements Function0<Unit> {
    // Selects which notification invoke() sends.
    public final int classId;
    public final ConsentType consentType;
    public final ConsentListenerDispatcher dispatcher;

    public ConsentTypeTask(ConsentListenerDispatcher consentListenerDispatcher, ConsentType consentType, int classId) {
        this.classId = classId;
        this.dispatcher = consentListenerDispatcher;
        this.consentType = consentType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ConsentType consentType = this.consentType;
        ConsentListenerDispatcher consentListenerDispatcher = this.dispatcher;
        switch (classId) {
            case 0:
                consentListenerDispatcher.notifyManageConsentFormExternally(consentType);
                return Unit.INSTANCE;
            // Nonzero ids, negative ones included, all land here, so only 0 selects the
            // manage-form notification.
            default:
                consentListenerDispatcher.notifyShowConsentFormIfRequiredExternally(consentType);
                return Unit.INSTANCE;
        }
    }
}
