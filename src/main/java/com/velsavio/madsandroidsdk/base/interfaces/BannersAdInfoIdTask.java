package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

// Runs one of the banner handler's ad info callbacks with an extra text value, chosen by kind.
public final class BannersAdInfoIdTask
implements Function0 {
    public final int kind;
    public final ABaseBannersAdHandler handler;
    public final MediationAdInfo info;
    public final String adUnitId;

    @Override
    public final Object invoke() {
        // Kind 0 means the banner loaded and 1 means it expanded; any other value is treated as
        // the banner collapsing.
        switch (this.kind) {
            default: {
                // The same info and adUnitId are passed to every banner callback unchanged, and
                // this task never checks them.
                return ABaseBannersAdHandler.onBannerCollapsed(this.handler, this.info, this.adUnitId);
            }
            case 1: {
                return ABaseBannersAdHandler.onBannerExpanded(this.handler, this.info, this.adUnitId);
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        return ABaseBannersAdHandler.onBannerLoaded(this.handler, this.info, this.adUnitId);
    }

    public BannersAdInfoIdTask(ABaseBannersAdHandler handler, MediationAdInfo info, String adUnitId, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
        this.adUnitId = adUnitId;
    }
}
