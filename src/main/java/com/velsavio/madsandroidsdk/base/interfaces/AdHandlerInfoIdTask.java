package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

// Runs one of the handler's ad info callbacks with an extra text value, chosen by kind.
public final class AdHandlerInfoIdTask
implements Function0 {
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;
    public final String adUnitId;

    @Override
    public final Object invoke() {
        // Kind 0 means load failed and 1 to 3 are explicit; any other value is treated as the ad
        // being hidden.
        switch (this.kind) {
            default: {
                // The same info and adUnitId are passed to every callback unchanged, and this task
                // never checks them for null.
                return ABaseAdHandler.onAdHidden(this.handler, this.info, this.adUnitId);
            }
            case 3: {
                return ABaseAdHandler.onAdRevenuePaid(this.handler, this.info, this.adUnitId);
            }
            case 2: {
                return ABaseAdHandler.onAdDisplayed(this.handler, this.info, this.adUnitId);
            }
            case 1: {
                return ABaseAdHandler.onAdDisplayFailed(this.handler, this.info, this.adUnitId);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseAdHandler.onAdLoadFailed(this.handler, this.info, this.adUnitId);
    }

    public AdHandlerInfoIdTask(ABaseAdHandler handler, MediationAdInfo info, String adUnitId, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
        this.adUnitId = adUnitId;
    }
}
