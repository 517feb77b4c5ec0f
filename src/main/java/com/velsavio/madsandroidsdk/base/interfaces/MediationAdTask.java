/*
 * Runs one of three static ABaseMediationAd callbacks for the held ad, so the ad can be passed as
 * a plain Function0. Kind 0 gives the load timeout, kind 1 gives expiry, and any other value gives
 * the retry.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

// Runs one of the mediation ad's callbacks, chosen by kind.
public final class MediationAdTask
implements Function0 {
    public final int kind;
    public final ABaseMediationAd ad;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return ABaseMediationAd.onRetry(this.ad);
            }
            case 1: {
                return ABaseMediationAd.onExpired(this.ad);
            }
            case 0: 
        }
        return ABaseMediationAd.onLoadTimeout(this.ad);
    }

    public MediationAdTask(ABaseMediationAd ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }
}
