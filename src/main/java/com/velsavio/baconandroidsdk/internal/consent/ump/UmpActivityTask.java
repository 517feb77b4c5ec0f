/*
 * Defers a consent refresh tied to an Activity. The UmpConsentManager, the activity and a
 * completion callback are captured, and invoke passes all three to one of three static
 * UmpConsentManager refresh methods.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UmpActivityTask implements Function0<Unit> {
    /**
     * 0 refreshes on start and 1 on create; any other value, for example 2, refreshes for a
     * result.
     */
    public final int variant;
    public final UmpConsentManager manager;
    public final Activity activity;
    /**
     * Handed unchanged to the chosen refresh method; this task never invokes it itself.
     */
    public final Function0 callback;

    public UmpActivityTask(UmpConsentManager umpConsentManager, Activity activity, Function0 callback, int variant) {
        this.variant = variant;
        this.manager = umpConsentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function0 callback = this.callback;
        Activity activity = this.activity;
        UmpConsentManager umpConsentManager = this.manager;
        switch (variant) {
            case 0:
                UmpConsentManager.refreshConsentOnStart(umpConsentManager, activity, callback);
                return Unit.INSTANCE;
            case 1:
                UmpConsentManager.refreshConsentOnCreate(umpConsentManager, activity, callback);
                return Unit.INSTANCE;
            default:
                UmpConsentManager.refreshConsentForResult(umpConsentManager, activity, callback);
                return Unit.INSTANCE;
        }
    }
}
