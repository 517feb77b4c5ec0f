/*
 * Routes four kinds of event into one callback. An age assessment from the input dialog goes to
 * the gate controller, while UMP consent-info and form-load results go to the consent manager's
 * static notifiers, each given the same stored callback.
 */
package com.velsavio.baconandroidsdk.internal.age;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.velsavio.baconandroidsdk.internal.consent.ump.UmpConsentManager;
import com.velsavio.baconandroidsdk.model.age.AgeAssessment;

import kotlin.jvm.functions.Function1;

/**
 * Passes age assessments and UMP consent callbacks on to a single callback.
 */
public final class AgeConsentListener implements AgeInputDialogFragment.AssessmentListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    /**
     * The single callback shared by all four listener methods, so whatever is passed here receives
     * assessments and consent outcomes alike.
     */
    public final Function1 callback;

    public AgeConsentListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onAssessed(AgeAssessment assessment) {
        AgeGateController.forwardAssessment(callback, assessment);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        UmpConsentManager.notifyUpdateFailure(callback, error);
    }

    /**
     * Only a successful form load hands on a form; the other consent paths pass a FormError
     * instead.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        UmpConsentManager.notifyFormLoaded(callback, form);
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        UmpConsentManager.notifyFormLoadFailure(callback, error);
    }
}
