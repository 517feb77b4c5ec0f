/*
 * Sends one config-response-time event per run, as a coroutine body. create and invoke make a
 * fresh instance with the same duration, success flag and tag. invokeSuspend converts the duration
 * to whole microseconds, builds the event data and passes it to DatadogEventReporter.sendEvent.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.facebook.MapHolder;
import com.facebook.c;
import com.velsavio.madsandroidsdk.events.models.Analytics;
import com.velsavio.madsandroidsdk.events.models.DatadogEventTag;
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

public final class ResponseTimeReporter extends SuspendLambda implements Function2 {
    /**
     * Measured in seconds, since invokeSuspend multiplies it by 1E06 to get microseconds.
     */
    public final double durationSeconds;
    public final boolean success;
    public final String tag;

    public ResponseTimeReporter(double durationSeconds, boolean success, String tag, Continuation2 continuation) {
        super(2, continuation);
        this.durationSeconds = durationSeconds;
        this.success = success;
        this.tag = tag;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResponseTimeReporter(this.durationSeconds, this.success, this.tag, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument must be a CoroutineScope or the cast throws; create then ignores it.
        return ((ResponseTimeReporter) create((CoroutineScope) first, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EventType event = EventType.ConfigResponseTime;
        Object[] args = new Object[3];
        double micros = this.durationSeconds * 1E06;
        args[0] = this.success;
        // The int cast truncates toward zero and clamps at Integer.MAX_VALUE. For example, 1.5 s
        // gives 1500000, while anything above about 2147.48 s saturates at 2147483647.
        Integer duration = new Integer((int) micros);
        args[1] = this.tag;
        args[2] = duration;
        // The sample rate is fixed at 100 here instead of read from Configs. The arguments go to
        // createEvent in the order success, tag, duration.
        MapHolder data = DatadogEvents.createEvent(event, 100, args);
        DatadogEventReporter.sendEvent(new EventPayload(event, data));
        return Unit.INSTANCE;
    }
}
