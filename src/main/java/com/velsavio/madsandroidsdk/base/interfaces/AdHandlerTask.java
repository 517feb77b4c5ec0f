package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the handler's own callbacks, chosen by kind.
public final class AdHandlerTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseAdHandler handler;

    @Override
    public final Unit invoke() {
        // Kind 0 loads, 1 destroys the ads not ready, 2 to 4 send the load refusals, and any other
        // value, 5 or above or negative, releases the handler.
        switch (this.kind) {
            default: {
                this.handler.releaseResources$MAdsAndroidSdk_release();
                return Unit.INSTANCE;
            }
            case 4: {
                this.handler.notifyLoadBlockedByShow$MAdsAndroidSdk_release();
                return Unit.INSTANCE;
            }
            case 3: {
                this.handler.notifyNoAdUnits$MAdsAndroidSdk_release();
                return Unit.INSTANCE;
            }
            case 2: {
                this.handler.notifyNotInitialized$MAdsAndroidSdk_release();
                return Unit.INSTANCE;
            }
            case 1: {
                this.handler.destroyNotReadyAds$MAdsAndroidSdk_release();
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        this.handler.loadAds$MAdsAndroidSdk_release();
        return Unit.INSTANCE;
    }

    public AdHandlerTask(ABaseAdHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
