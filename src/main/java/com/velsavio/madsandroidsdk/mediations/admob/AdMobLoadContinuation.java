/*
 * Continuation for AdMobRewardedVideo's suspending awaitPreloadedAd. Resuming saves the result,
 * sets label's sign bit so the method treats this frame as resumed rather than fresh, and
 * re-enters it with this continuation.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import unnamed.BaseContinuation;
import unnamed.CallerContinuation;

public final class AdMobLoadContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AdMobRewardedVideo this$0;

    public AdMobLoadContinuation(AdMobRewardedVideo adMobRewardedVideo, CallerContinuation continuation) {
        super(continuation);
        this.this$0 = adMobRewardedVideo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitPreloadedAd(this);
    }
}
