/*
 * Coroutine body that logs an impression's eCPM and writes it into the firstecpmtracker
 * preferences file, keyed by the ad format's enum name. create copies the format and eCPM into a
 * fresh instance bound to the given continuation, and invoke runs that copy. invokeSuspend does
 * all the work in one step, with no suspension points.
 */
package com.velsavio.madsandroidsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.ResultKt;
import unnamed.SuspendLambda;

// Stores the first eCPM of the session for the given ad format in shared preferences.
public final class FirstEcpmTracker extends SuspendLambda implements Function2 {
    public final AdFormat format;
    public final double ecpm;

    public FirstEcpmTracker(final AdFormat adFormat,
                            final double ecpm,
                            final Continuation completion) {
        super(2, completion);
        format = adFormat;
        this.ecpm = ecpm;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new FirstEcpmTracker(this.format, ecpm, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return ((FirstEcpmTracker) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any logging or writing
        // happens.
        ResultKt.throwOnFailure($result);

        MediationUtils.INSTANCE.log(LogLevel.DEBUG, format + " - Impression Registered - Session First eCPM Tracked - eCPM: " + ecpm);
        Context context = MediationUtils.INSTANCE.getContext();
        SharedPreferences prefs = null;
        // When no context is available, the eCPM is logged but not stored.
        if (context != null) {
            // MODE_PRIVATE keeps the file private to the app.
            prefs = context.getSharedPreferences("firstecpmtracker", Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The double is narrowed to a float and overwrites any value already stored under this
            // format's name. commit writes synchronously, and its boolean result is ignored.
            editor.putFloat(format.name(), (float)ecpm);
            editor.commit();
        }
        return Unit.INSTANCE;
    }
}
