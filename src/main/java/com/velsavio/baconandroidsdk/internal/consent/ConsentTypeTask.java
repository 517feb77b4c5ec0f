/*
 * Defers a consent action for one ConsentType until invoke. invoke passes the captured
 * ConsentManager and type to one of four static ConsentManager methods, selected by the variant;
 * no other work happens here.
 */
package com.velsavio.baconandroidsdk.internal.consent;

import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentTypeTask implements Function0<Unit> {
    /**
     * 0 requests the consent form, 1 forwards the manage-form-externally case and 2 forwards form
     * shown; any other value, such as 3, forwards the show-form-externally case.
     */
    public final int variant;
    public final ConsentType consentType;
    public final ConsentManager manager;

    public ConsentTypeTask(ConsentManager consentManager, ConsentType consentType, int variant) {
        this.variant = variant;
        this.manager = consentManager;
        this.consentType = consentType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ConsentType consentType = this.consentType;
        ConsentManager consentManager = this.manager;
        switch (variant) {
            case 0:
                ConsentManager.requestConsentForm(consentManager, consentType);
                return Unit.INSTANCE;
            case 1:
                ConsentManager.forwardManageConsentFormExternally(consentManager, consentType);
                return Unit.INSTANCE;
            case 2:
                ConsentManager.forwardFormShown(consentManager, consentType);
                return Unit.INSTANCE;
            default:
                ConsentManager.forwardShowConsentFormExternally(consentManager, consentType);
                return Unit.INSTANCE;
        }
    }
}
