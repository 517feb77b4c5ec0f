package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Tells the handler's listener that a ready ad is there; kind 0 from the load check, 1 from the load.
public final class AdHandlerAdTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseAdHandler handler;
    public final ABaseMediationAd ad;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            default: {
                this.handler.notifyAdReady$MAdsAndroidSdk_release(this.ad);
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        this.handler.notifyAdReady$MAdsAndroidSdk_release(this.ad);
        return Unit.INSTANCE;
    }

    public AdHandlerAdTask(ABaseAdHandler handler, ABaseMediationAd ad, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.ad = ad;
    }
}
