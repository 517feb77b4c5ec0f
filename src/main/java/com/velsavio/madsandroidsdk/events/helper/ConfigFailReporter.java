/*
 * One coroutine-lambda class serves seven bodies chosen by variant. Variant 0 sends a
 * config-response-failure event with its stored flag. Variants 1 to 6 take a Boolean as their
 * first argument and return it either inverted or as is. The flag constructor builds only variant
 * 0. The arity constructor builds the rest with flag false, and create then copies the argument
 * in. invoke always runs a fresh instance made for the caller's continuation and calls its
 * invokeSuspend at once with Unit.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.facebook.MapHolder;
import com.facebook.c;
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

// Variant 0 reports a failed config response; the other variants return the flag or its negation
public final class ConfigFailReporter extends SuspendLambda implements Function2 {
    /**
     * Variant 0 comes from the flag constructor. Other values come in through the arity
     * constructor, and create rebuilds anything above 5 as 6.
     */
    public final int variant;
    /**
     * Not final, because create writes it into variants 1 to 6 after construction, and
     * invokeSuspend reads it later.
     */
    public boolean flag;

    /**
     * Always yields variant 0, so a failure reporter carrying a flag can only be built here.
     */
    public ConfigFailReporter(boolean flag, Continuation2 continuation) {
        super(2, continuation);
        variant = 0;
        this.flag = flag;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // For variant 0 the first argument is ignored and the stored flag carries over. For 1 to 6
        // the argument becomes the copy's flag: a non-Boolean throws ClassCastException, and null
        // throws on unboxing.
        switch (variant) {
            case 0:
                return new ConfigFailReporter(flag, continuation);
            case 1:
                {
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 1);
                    copy.flag = (Boolean) value;
                    return copy;
                }
            case 2:
                {
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 2);
                    copy.flag = (Boolean) value;
                    return copy;
                }
            case 3:
                {
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 3);
                    copy.flag = (Boolean) value;
                    return copy;
                }
            case 4:
                {
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 4);
                    copy.flag = (Boolean) value;
                    return copy;
                }
            case 5:
                {
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 5);
                    copy.flag = (Boolean) value;
                    return copy;
                }
            default:
                {
                    // Any variant not matched above is rebuilt as 6, which returns the flag
                    // unchanged.
                    ConfigFailReporter copy = new ConfigFailReporter(2, continuation, 6);
                    copy.flag = (Boolean) value;
                    return copy;
                }
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Variant 0 treats its arguments as (scope, continuation) and keeps its own flag; the
        // scope is cast but not used.
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    Continuation2 continuation = (Continuation2) second;
                    return new ConfigFailReporter(flag, continuation).invokeSuspend(Unit.INSTANCE);
                }
            case 1:
                {
                    Boolean value = (Boolean) first;
                    // Unboxing here makes a null argument throw before create is reached.
                    value.booleanValue();
                    // create copies the Boolean into a new instance, and that instance then runs
                    // at once with Unit as its resumed result.
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
            case 2:
                {
                    Boolean value = (Boolean) first;
                    value.booleanValue();
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
            case 3:
                {
                    Boolean value = (Boolean) first;
                    value.booleanValue();
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
            case 4:
                {
                    Boolean value = (Boolean) first;
                    value.booleanValue();
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
            case 5:
                {
                    Boolean value = (Boolean) first;
                    value.booleanValue();
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    Boolean value = (Boolean) first;
                    value.booleanValue();
                    return ((ConfigFailReporter) create(value, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                {
                    // Throws if the resume value is a failed result; invoke passes Unit, so on
                    // that path this returns normally.
                    ResultKt.throwOnFailure(obj);
                    EventType event = EventType.ConfigResponseFail;
                    // The sample rate is read from Configs at send time, and the flag is boxed and
                    // passed to createEvent as its only extra argument.
                    MapHolder data = DatadogEvents.createEvent(event, Configs.INSTANCE.getDataDogSampleRate(), flag);
                    DatadogEventReporter.sendEvent(new EventPayload(event, data));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(obj);
                    // Variants 1, 2 and 4 negate the argument and return it boxed, so true in
                    // gives false out.
                    return !flag;
                }
            case 2:
                {
                    ResultKt.throwOnFailure(obj);
                    return !flag;
                }
            case 3:
                {
                    ResultKt.throwOnFailure(obj);
                    // Variants 3, 5 and 6 pass the argument through unchanged, so true in gives
                    // true out.
                    return flag;
                }
            case 4:
                {
                    ResultKt.throwOnFailure(obj);
                    return !flag;
                }
            case 5:
                {
                    ResultKt.throwOnFailure(obj);
                    return flag;
                }
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    return flag;
                }
        }
    }

    /**
     * Used by create for variants 1 to 6. The flag stays false here until create assigns it.
     */
    public ConfigFailReporter(int arity, Continuation2 continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }
}
