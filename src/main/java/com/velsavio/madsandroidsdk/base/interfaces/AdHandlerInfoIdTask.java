package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the handler's ad info callbacks with an extra text value, chosen by kind.
public final class AdHandlerInfoIdTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;
    public final String adUnitId;

    @Override
    public final Unit invoke() {
        // Kind 0 takes a unit's load failure into the session, 1 to 3 send the shown, dismissed and
        // clicked events, and any other value sends the session's load failure.
        switch (this.kind) {
            default: {
                // The same info and adUnitId are passed to every callback unchanged, and this task
                // never checks them for null.
                this.handler.notifyAdLoadFailed$MAdsAndroidSdk_release(this.info, this.adUnitId);
                return Unit.INSTANCE;
            }
            case 3: {
                this.handler.notifyAdClicked$MAdsAndroidSdk_release(this.info, this.adUnitId);
                return Unit.INSTANCE;
            }
            case 2: {
                this.handler.notifyAdDismissed$MAdsAndroidSdk_release(this.info, this.adUnitId);
                return Unit.INSTANCE;
            }
            case 1: {
                this.handler.notifyAdShown$MAdsAndroidSdk_release(this.info, this.adUnitId);
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        this.handler.onAdUnitLoadFailed$MAdsAndroidSdk_release(this.info, this.adUnitId);
        return Unit.INSTANCE;
    }

    public AdHandlerInfoIdTask(ABaseAdHandler handler, MediationAdInfo info, String adUnitId, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
        this.adUnitId = adUnitId;
    }
}
