/*
 * Implements the UMP form-dismissed listener and routes each dismissal, with its possibly null
 * FormError, to one of three static handlers chosen by the variant. The three captured objects are
 * held untyped and cast in each branch, so the constructor arguments must match the types the
 * chosen variant expects.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump;

import com.applovin.impl.m0;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UmpConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * For 0 and 1, owner is cast to UmpConsentManager, firstArg to Function0 and secondArg to
     * Function1, and they go to notifyFormShown or notifyFormPresented; any other value passes
     * them to g on com.applovin.impl.privacy.cmp.a.
     */
    public final int variant;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public UmpConsentFormDismissListener(Object owner, Object firstArg, Object secondArg, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                UmpConsentManager.notifyFormShown((UmpConsentManager) owner, (Function0) firstArg, (Function1) secondArg, formError);
                return;
            case 1:
                UmpConsentManager.notifyFormPresented((UmpConsentManager) owner, (Function0) firstArg, (Function1) secondArg, formError);
                return;
            default:
                com.applovin.impl.privacy.cmp.a.g((m0) firstArg, (com.applovin.impl.privacy.cmp.a.a_2) secondArg, (com.applovin.impl.privacy.cmp.a) owner, formError);
                return;
        }
    }
}
