/*
 * Wraps one of three deferred actions as a Kotlin Function0 and picks it by classId when invoke()
 * runs: a cached-deletion fetch for an Activity, applying a consent answer for a ConsentType, or
 * setting a banner's visibility from value. The target is stored as Object and cast in each case,
 * so classId and target type must match or invoke() throws ClassCastException.
 */
package com.velsavio.baconandroidsdk.internal.api;

import android.app.Activity;

import com.velsavio.baconandroidsdk.model.consent.ConsentType;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler;

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentActionTask implements Function0<Unit> {
    // Selects which call invoke() makes.
    public final int classId;
    public final boolean value;
    public final Object target;

    public ConsentActionTask(int classId, Object target, boolean value) {
        this.classId = classId;
        this.target = target;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (classId) {
            case 0:
                BaconSdkApi.INSTANCE.fetchCachedDeletionInternal$MAdsAndroidSdk_release(value, (Activity) target);
                return Unit.INSTANCE;
            case 1:
                BaconSdkApi.INSTANCE.applyUserConsentAnswer$MAdsAndroidSdk_release((ConsentType) target, value);
                return Unit.INSTANCE;
            // Every classId other than 0 or 1 lands here, so target must be an
            // ABaseBannersAdHandler; a handler with no banner is skipped without error.
            default:
                ABaseMediationAdBanner banner = ((ABaseBannersAdHandler) target).getBannerAd$MAdsAndroidSdk_release();
                if (banner != null) {
                    banner.setVisible(value);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for case 0, so the target is always an Activity.
     */
    public ConsentActionTask(Activity activity, boolean value) {
        this.classId = 0;
        this.value = value;
        this.target = activity;
    }
}
