/*
 * Delays opening a consent form for a given Activity and ConsentType until invoke() runs. classId
 * 0 calls openConsentForm directly, and any other value goes through openConsentFormIfRequired, so
 * a mistyped id falls back to the conditional call.
 */
package com.velsavio.baconandroidsdk.internal.api;

import android.app.Activity;

import com.velsavio.baconandroidsdk.model.consent.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentSupplier implements Function0<Unit> {
    public final Activity activity;
    public final ConsentType consentType;
    // Selects which call invoke() makes.
    public final int classId;

    /**
     * No argument is checked here, so a null activity or consentType reaches the BaconSdkApi call
     * unchanged.
     */
    public ConsentSupplier(Activity activity, ConsentType consentType, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.consentType = consentType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Activity activity = this.activity;
        ConsentType consentType = this.consentType;
        switch (classId) {
            case 0:
                BaconSdkApi.openConsentForm(activity, consentType);
                return Unit.INSTANCE;
            default:
                BaconSdkApi.openConsentFormIfRequired(activity, consentType);
                return Unit.INSTANCE;
        }
    }
}
