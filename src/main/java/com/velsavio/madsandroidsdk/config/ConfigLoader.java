/*
 * Runs one configuration load at a time for an app key, guarded by the loading flag under lock.
 * load records the request and starts LiveOpsConfigCoroutine on the IO dispatcher with
 * ConfigExceptionHandler in its context; that handler either replays cachedConfig through
 * onConfigLoaded or reports failure. onConfigLoaded ends the load, stops the timer, writes a fresh
 * configuration to a private file, sends sampled load events and finally calls onLoaded. Most
 * fields are public and shared with the coroutine and the handler.
 */
package com.velsavio.madsandroidsdk.config;

import android.content.Context;

import com.velsavio.baconandroidsdk.internal.age.policy.SwitchFunction1;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents;
import com.velsavio.madsandroidsdk.events.helper.ResponseTimeReporter;
import com.velsavio.madsandroidsdk.parameters.Segmentation;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;
import com.velsavio.oneringandroid.utils.Utils;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.serialization.json.Json;
import unnamed.LiveOpsConfigCoroutine;
import unnamed.LoadEventCoroutine;

public final class ConfigLoader {

    /**
     * Optional timer that both finishing paths cancel, purge and clear.
     */
    public Timer timer;

    public String appKey;

    /**
     * Only read into the failure message built by ConfigExceptionHandler.
     */
    public int attemptCount;

    /**
     * Wall-clock milliseconds when the current load started, turned into seconds for logs and the
     * response time event.
     */
    public long loadStartTime;

    public SwitchFunction1 policyCallback;

    /**
     * True while a load is in progress; it is changed only under lock, and whichever path turns it
     * false does the finishing work.
     */
    public boolean loading;

    public final Object lock;

    /**
     * The configuration ConfigExceptionHandler falls back on when the fetch coroutine throws.
     */
    public LiveOpsConfig cachedConfig;

    public Function0 onLoaded;

    public String segments;

    public final ConfigExceptionHandler exceptionHandler;

    {
        // Keying the handler by CoroutineExceptionHandler.Key lets the coroutine context use it as
        // its exception handler.
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

        this.exceptionHandler = new ConfigExceptionHandler(key, this);
        this.appKey = "";
        this.lock = new Object();
    }

    public final void load(String appKey, Segmentation segmentation, Function0 onLoaded, SwitchFunction1 policyCallback) {

        appKey.getClass();

        // A call made while a load is running returns silently and keeps the first call's
        // callbacks and key.
        synchronized (this.lock) {
            if (this.loading) {
                return;
            }

            // An empty key fails at once through policyCallback without setting loading, so a
            // later call with a valid key can still start a load.
            if (appKey.length() == 0) {
                MediationUtils.INSTANCE.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Failed to load LiveOps Configuration - The MAds AppKey has no value ❌");

                policyCallback.invoke(new InitializationFailure(FailureReason.InvalidAppKey, "The MAds AppKey has no value"));

                return;
            }

            // The request is recorded before the coroutine starts, so onConfigLoaded and the
            // exception handler see the callbacks and start time.
            this.loading = true;
            this.appKey = appKey;
            this.onLoaded = onLoaded;
            this.policyCallback = policyCallback;
            this.loadStartTime = System.currentTimeMillis();
        }

        // Each load gets a new scope on the IO dispatcher with exceptionHandler in its context, so
        // a throwing fetch reaches ConfigExceptionHandler.
        BuildersKt.launch(
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.exceptionHandler)),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new LiveOpsConfigCoroutine(this, appKey, segmentation, null)
        );
    }

    /**
     * Finishes the current load; the first caller to find loading true clears it and proceeds,
     * later calls return with no effect. A configuration marked as loaded from cache is not
     * written back to the file.
     */
    public final void onConfigLoaded(LiveOpsConfig config, boolean isLoadedFromCache) {

        synchronized (this.lock) {
            if (!this.loading) {
                return;
            }

            this.loading = false;
        }

        Timer timer = this.timer;

        if (timer != null) {
            timer.cancel();
            timer.purge();

            this.timer = null;
        }

        // Computed once so the log line and the response time event report the same value.
        double timeIntervalInSeconds = Utils.INSTANCE.timeIntervalInSeconds(this.loadStartTime);

        MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - LiveOps Configuration Loaded - Load Time: " + timeIntervalInSeconds + "s - From Cache: " + isLoadedFromCache + " ✅");

        if (!isLoadedFromCache) {

            String appKey = this.appKey;

            Context context = MediationUtils.INSTANCE.getContext();

            // Context.MODE_PRIVATE replaces any existing file. For app key "abc" the
            // file is "mads_configabc". A write failure is only printed, and the load still
            // succeeds.
            if (context != null) {
                // Store the configuration as JSON in a private file named after the app key
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(context.openFileOutput("mads_config" + appKey, Context.MODE_PRIVATE), Charsets.UTF_8), 8192)) {
                    writer.write(Json.Default.encodeToString(LiveOpsConfig.Companion.serializer(), config));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Saved Loaded Configuration to Cache");
        }

        // segments is only logged here.
        MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Segmentation - Segments: " + this.segments);

        MediationUtils.INSTANCE.logFromMessages(LogLevel.DEBUG, LogMessages.START_WITH_SEGMENT_NAME, config.getName());

        // Two separate events are sent, each launched on the shared event scope and each behind
        // its own sampling check.
        if (DatadogEvents.isSamplingEnabled()) {
            BuildersKt.launch(
                (CoroutineScope) DatadogEvents.lazyInstance.getValue(),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoadEventCoroutine(isLoadedFromCache, config.getName(), null, 2)
            );
        }

        if (DatadogEvents.isSamplingEnabled()) {
            BuildersKt.launch(
                (CoroutineScope) DatadogEvents.lazyInstance.getValue(),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ResponseTimeReporter(timeIntervalInSeconds, isLoadedFromCache, config.getName(), null)
            );
        }

        // onLoaded runs last, after the cache write and the events have been started.
        Function0 onLoaded = this.onLoaded;

        if (onLoaded != null) {
            onLoaded.invoke();
        }
    }
}
