// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent platform's entry point: one consent state per process, forms that load when the
 * user's region needs one and that record the user's answer when shown.
 */
public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new ConsentInformation(context);
        // the state is one per process; its preferences are those of the application asking
        information.context = context.getApplicationContext();
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation info = getConsentInformation(context);
        Handler main = new Handler(Looper.getMainLooper());
        if (!info.isConsentFormAvailable()) {
            main.post(() -> onFailure.onConsentFormLoadFailure(new FormError(3, "No available form can be built.")));
            return;
        }
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form(info)));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            form(info).show(activity, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onConsentFormDismissed(new FormError(5, "Privacy options form is not required.")));
            return;
        }
        form(info).show(activity, listener);
    }

    private static ConsentForm form(ConsentInformation info) {
        // The form shows no UI and ignores the activity: on the next main-thread turn it records
        // consent to every purpose and reports a dismissal with no error, whereas the real form
        // waits for the user's choice.
        return (activity, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
            info.recordAnswer();
            listener.onConsentFormDismissed(null);
        });
    }
}
