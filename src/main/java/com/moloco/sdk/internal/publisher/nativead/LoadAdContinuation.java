/*
 * Resumes NativeAdLoader.loadAd. It stores the resumed value, sets the sign bit of stateFlags and
 * re-enters loadAd with itself as the continuation, handing back loadAd's return value unchanged;
 * unlike several sibling continuations, it does not wrap that value.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsReport;

import unnamed.BaseContinuation;

public final class LoadAdContinuation extends BaseContinuation {
    public NativeAdLoader cachedAd;
    public String adUnitId;
    public MetricsReport acmEvent;
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public LoadAdContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // The static loadAd takes the loader instance as its first argument, so the call targets
        // the same loader this continuation was built for.
        return NativeAdLoader.loadAd(this.loader, null, 0L, this);
    }
}
