package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of the banner handler's ad info callbacks with an extra text value, chosen by kind.
public final class BannersAdInfoIdTask
implements Function0<Unit> {
    public final int kind;
    public final ABaseBannersAdHandler handler;
    public final MediationAdInfo info;
    public final String adUnitId;

    @Override
    public final Unit invoke() {
        // Kind 0 means the banner failed to load and 1 means it expanded; any other value is
        // treated as the banner collapsing. Expand and collapse reach banner listeners only.
        IMediationAdEventListener listener = this.handler.getAdEventListener();
        switch (this.kind) {
            default: {
                // The same info and adUnitId are passed to every banner callback unchanged, and
                // this task never checks them.
                if (listener instanceof IMediationAdBannerEventListener) {
                    ((IMediationAdBannerEventListener) listener).onAdCollapsed(this.info, this.adUnitId);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (listener instanceof IMediationAdBannerEventListener) {
                    ((IMediationAdBannerEventListener) listener).onAdExpanded(this.info, this.adUnitId);
                }
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the final return below.
            case 0: 
        }
        if (listener != null) listener.onAdLoadFailed(this.info, this.adUnitId);
        return Unit.INSTANCE;
    }

    public BannersAdInfoIdTask(ABaseBannersAdHandler handler, MediationAdInfo info, String adUnitId, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.info = info;
        this.adUnitId = adUnitId;
    }
}
