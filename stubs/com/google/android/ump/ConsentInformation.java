// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * The consent state on this device. An update decides from the debug geography whether a form is
 * required (the EEA and regulated US states) and answers on the main thread; a shown form stores
 * the user's choice in the IAB TCF keys of the default shared preferences, as the real form does.
 */
public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    static final String GDPR_APPLIES = "IABTCF_gdprApplies";

    Context context;
    private int status = ConsentStatus.UNKNOWN;
    private boolean regulated;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Unlike the real platform, no server is asked: without debug settings the region counts
        // as unregulated, the under-age tag is ignored, and onFailure is never called.
        int geography = params.debugSettings == null ? 0 : params.debugSettings.debugGeography;
        regulated = geography == 1 || geography == 3;
        if (status != ConsentStatus.OBTAINED) {
            status = regulated ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return status;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (status == ConsentStatus.UNKNOWN) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return regulated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return regulated;
    }

    public void reset() {
        status = ConsentStatus.UNKNOWN;
        regulated = false;
        prefs().edit().remove(PURPOSE_CONSENTS).remove(GDPR_APPLIES).apply();
    }

    /** The user's answer from a shown form: every purpose consented to. */
    void recordAnswer() {
        status = ConsentStatus.OBTAINED;
        prefs().edit().putString(PURPOSE_CONSENTS, "11111111111").putInt(GDPR_APPLIES, 1).apply();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
