package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

// Runs one of the handler's own callbacks, chosen by kind.
public final class AdHandlerTask
implements Function0 {
    public final int kind;
    public final ABaseAdHandler handler;

    @Override
    public final Object invoke() {
        // Kind 0 runs initialisation, 1 to 4 are explicit, and any other value, 5 or above or
        // negative, runs onShowStarted.
        switch (this.kind) {
            default: {
                return ABaseAdHandler.onShowStarted(this.handler);
            }
            case 4: {
                return ABaseAdHandler.onShowRequested(this.handler);
            }
            case 3: {
                return ABaseAdHandler.onLoadStarted(this.handler);
            }
            case 2: {
                return ABaseAdHandler.onLoadRequested(this.handler);
            }
            case 1: {
                return ABaseAdHandler.onDestroyed(this.handler);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseAdHandler.onInitialized(this.handler);
    }

    public AdHandlerTask(ABaseAdHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
