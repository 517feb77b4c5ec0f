package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

// Runs one of the handler's ad info callbacks, chosen by kind.
public final class AdHandlerInfoTask
implements Function0 {
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;

    @Override
    public final Object invoke() {
        // Kind 0 reports a click; every other value reports a load.
        switch (this.kind) {
            default: {
                return ABaseAdHandler.onAdLoaded(this.handler, this.info);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseAdHandler.onAdClicked(this.handler, this.info);
    }

    public AdHandlerInfoTask(ABaseAdHandler handler, MediationAdInfo info, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
    }
}
