/*
 * A one-step coroutine body that reports a finished native ad load to its listener. It captures
 * the listener, loader, bid and timestamp, and create copies them into a fresh instance bound to a
 * new continuation. invokeSuspend builds the ad info from the loader's ad unit id, the bid's price
 * and its creative id. It then calls onAdLoadSuccess with the timestamp and the bid's response
 * extension. No path through it suspends.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.internal.publisher.AdLoadListener;
import com.moloco.sdk.internal.publisher.InternalAdLoadListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.Continuation;
import unnamed.ResultKt;
import unnamed.SuspendLambda;

public final class AdInfoReportJob extends SuspendLambda implements Function2 {
    public final AdLoadListener publisherContext;
    public final NativeAdLoader loader;
    public final Bid bidItem;
    public final long timestampMs;

    public AdInfoReportJob(AdLoadListener listener, NativeAdLoader loader, Bid bid, long timestampMs,
                           Continuation continuation) {
        // The arity of 2 matches the two arguments invoke receives: a receiver and a continuation.
        super(2, continuation);
        this.publisherContext = listener;
        this.loader = loader;
        this.bidItem = bid;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdInfoReportJob(this.publisherContext, this.loader, this.bidItem, this.timestampMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation runs on its own copy, so the captured fields are shared between runs but
        // the continuation is not.
        return ((AdInfoReportJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resumed value is rethrown here, so the listener is never told
        // of success after an error.
        ResultKt.throwOnFailure(obj);
        MolocoAd adInfo = MolocoAdKt.createAdInfo(this.loader.adUnitId, new Float(this.bidItem.price), this.bidItem.creativeId);
        // The listener passed to the constructor must be an InternalAdLoadListener, because the
        // next line casts it.
        ResponseExt response = this.bidItem.ext.responseExt;
        ((InternalAdLoadListener) this.publisherContext).onAdLoadSuccess(adInfo, this.timestampMs, response);
        return Unit.INSTANCE;
    }
}
