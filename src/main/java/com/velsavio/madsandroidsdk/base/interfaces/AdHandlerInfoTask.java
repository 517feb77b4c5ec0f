package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the handler's ad info callbacks, chosen by kind.
public final class AdHandlerInfoTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;

    @Override
    public final Unit invoke() {
        // Kind 0 takes a unit's load into the session; every other value sends the load event.
        switch (this.kind) {
            default: {
                this.handler.notifyAdLoaded$MAdsAndroidSdk_release(this.info);
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        this.handler.onAdUnitLoaded$MAdsAndroidSdk_release(this.info);
        return Unit.INSTANCE;
    }

    public AdHandlerInfoTask(ABaseAdHandler handler, MediationAdInfo info, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
    }
}
