package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the banner handler's own callbacks, chosen by kind.
public final class BannersAdHandlerTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseBannersAdHandler handler;

    @Override
    public final Unit invoke() {
        // Kind 0 tells the listener that there is no banner to load; every other value destroys the banner.
        switch (this.kind) {
            default: {
                ABaseMediationAdBanner banner = this.handler.getBannerAd$MAdsAndroidSdk_release();
                if (banner != null) banner.destroyAd();
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        IMediationAdEventListener listener = this.handler.getAdEventListener();
        if (listener != null) listener.onAdLoadFailed(new MediationAdInfo(),
                this.handler.getAdFormat() + " - Ad Handler - No AdUnitId available to be loaded.");
        return Unit.INSTANCE;
    }

    public BannersAdHandlerTask(ABaseBannersAdHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
