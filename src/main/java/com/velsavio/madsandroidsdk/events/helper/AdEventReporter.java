/*
 * Sends one ad lifecycle event per run, as a coroutine body whose event is chosen by an integer
 * variant. The create and invoke methods each build a fresh instance with the same ad and variant,
 * bound to the caller's continuation. invokeSuspend then builds the event data from the configured
 * sample rate and the ad, wraps it with the event type in an EventPayload and passes it to
 * DatadogEventReporter.sendEvent. Each branch sends exactly one event and returns Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.facebook.MapHolder;
import com.facebook.c;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.events.models.Analytics;
import com.velsavio.madsandroidsdk.events.models.EventType;
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import unnamed.Continuation2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.EventPayload;
import kotlin.Lazy;
import unnamed.ResultKt;
import unnamed.SuspendLambda;

// Variant selects the event: 0 load failure, 1 load start, 2 load success, 3 show failure, other show success
public final class AdEventReporter extends SuspendLambda implements Function2 {
    /**
     * Fixed at construction. Any value outside 0 to 3 behaves as show success, and create and
     * invoke rebuild it as 4.
     */
    public final int variant;
    /**
     * Passed to DatadogEvents.createEvent with every event, and each copy made by create or invoke
     * shares this same reference.
     */
    public final ABaseMediationAd ad;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public AdEventReporter(ABaseMediationAd aBaseMediationAd, Continuation2 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.ad = aBaseMediationAd;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Builds a new instance bound to the given continuation and ignores the first argument.
        // Variants 0 to 3 are kept as they are and any other value becomes 4, so variant 7 yields
        // a copy with variant 4 that still reports show success.
        int variant = this.variant;
        ABaseMediationAd ad = this.ad;
        switch (variant) {
            case 0:
                return new AdEventReporter(ad, continuation, 0);
            case 1:
                return new AdEventReporter(ad, continuation, 1);
            case 2:
                return new AdEventReporter(ad, continuation, 2);
            case 3:
                return new AdEventReporter(ad, continuation, 3);
            default:
                return new AdEventReporter(ad, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Runs the body at once: a fresh instance is made for the given continuation, and its
        // invokeSuspend is called with Unit as the resumed result. The scope cast fails on a wrong
        // type, but the scope itself is never used.
        int variant = this.variant;
        ABaseMediationAd ad = this.ad;
        CoroutineScope coroutineScope = (CoroutineScope) first;
        Continuation2 continuation = (Continuation2) second;
        switch (variant) {
            case 0:
                return new AdEventReporter(ad, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new AdEventReporter(ad, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new AdEventReporter(ad, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new AdEventReporter(ad, continuation, 3).invokeSuspend(Unit.INSTANCE);
            default:
                return new AdEventReporter(ad, continuation, 4).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        ABaseMediationAd ad = this.ad;
        switch (variant) {
            case 0:
                {
                    // Throws if the incoming value holds a failed result; invoke passes Unit, so
                    // on that path this returns normally.
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.LoadFailure;
                    // The sample rate is read from Configs on each run, so a changed config value
                    // applies to the next event sent.
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), ad);
                    // The same EventType value goes both into createEvent and into the payload, so
                    // the data and the type cannot disagree.
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    // Nothing suspends, so the body finishes in one call and returns Unit rather
                    // than a suspension marker.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.LoadStart;
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), ad);
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.LoadSuccess;
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), ad);
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.ShowFailure;
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), ad);
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    return Unit.INSTANCE;
                }
            // Reached for variant 4 and for any other value outside 0 to 3.
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.ShowSuccess;
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), ad);
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    return Unit.INSTANCE;
                }
        }
    }
}
