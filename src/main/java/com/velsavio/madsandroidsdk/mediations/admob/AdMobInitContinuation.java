/*
 * Continuation for AdMobInterstitialAd's suspending pollPreloadedAd. On resume it stores the
 * result and calls that method again with itself; the sign bit set in label tells the method this
 * is a resumed frame, not a new call.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import unnamed.BaseContinuation;
import unnamed.CallerContinuation;

public final class AdMobInitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AdMobInterstitialAd this$0;

    public AdMobInitContinuation(AdMobInterstitialAd adMobInterstitialAd, CallerContinuation continuation) {
        super(continuation);
        this.this$0 = adMobInterstitialAd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pollPreloadedAd(this);
    }
}
