package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

// Runs one of the handler's ad callbacks, chosen by kind.
public final class AdHandlerAdTask
implements Function0 {
    public final int kind;
    public final ABaseAdHandler handler;
    public final ABaseMediationAd ad;

    @Override
    public final Object invoke() {
        // Only kind 0 attaches; every other value, including unknown ones, detaches the ad.
        switch (this.kind) {
            default: {
                return ABaseAdHandler.onAdDetached(this.handler, this.ad);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseAdHandler.onAdAttached(this.handler, this.ad);
    }

    public AdHandlerAdTask(ABaseAdHandler handler, ABaseMediationAd ad, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.ad = ad;
    }
}
