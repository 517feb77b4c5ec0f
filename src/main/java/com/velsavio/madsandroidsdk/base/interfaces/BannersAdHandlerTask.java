package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

// Runs one of the banner handler's own callbacks, chosen by kind.
public final class BannersAdHandlerTask
implements Function0 {
    public final int kind;
    public final ABaseBannersAdHandler handler;

    @Override
    public final Object invoke() {
        // Kind 0 shows the banner; every other value hides it.
        switch (this.kind) {
            default: {
                return ABaseBannersAdHandler.onBannerHidden(this.handler);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseBannersAdHandler.onBannerShown(this.handler);
    }

    public BannersAdHandlerTask(ABaseBannersAdHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
