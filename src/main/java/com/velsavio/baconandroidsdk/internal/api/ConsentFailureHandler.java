/*
 * Adapts a Kotlin one-argument callback to report a Failure for a ConsentType fixed at
 * construction, through one of two BaconSdkApi static reporters. classId 0 calls
 * reportConsentFailure, and every other value calls reportConsentFailureFallback.
 */
package com.velsavio.baconandroidsdk.internal.api;

import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentFailureHandler implements Function1<Object, Unit> {
    public final ConsentType consentType;
    // Selects which call invoke() makes.
    public final int classId;

    public ConsentFailureHandler(ConsentType consentType, int classId) {
        this.classId = classId;
        this.consentType = consentType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        ConsentType consentType = this.consentType;
        // The argument is cast without a check, so anything other than a Failure or null throws
        // ClassCastException here, before either reporter runs.
        Failure failure = (Failure) obj;
        switch (classId) {
            case 0:
                BaconSdkApi.reportConsentFailure(consentType, failure);
                return Unit.INSTANCE;
            default:
                BaconSdkApi.reportConsentFailureFallback(consentType, failure);
                return Unit.INSTANCE;
        }
    }
}
