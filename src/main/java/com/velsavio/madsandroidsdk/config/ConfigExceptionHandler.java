/*
 * Handles exceptions thrown by the coroutine that ConfigLoader.load launches. When the loader
 * already holds a cached configuration, the failure becomes a load from cache through
 * onConfigLoaded. Otherwise it ends the load itself, with the same lock, flag and timer steps as
 * onConfigLoaded, then reports the failure through the loader's policy callback. It reads and
 * writes the loader's public fields directly.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.baconandroidsdk.internal.age.policy.SwitchFunction1;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;
import com.velsavio.oneringandroid.utils.Utils;

import java.util.Timer;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

import unnamed.EventCoroutine;

public final class ConfigExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * The loader whose state this handler finishes; ConfigLoader creates the handler with itself
     * in its instance initializer.
     */
    public final ConfigLoader loader;

    public ConfigExceptionHandler(CoroutineExceptionHandler.Key key, ConfigLoader loader) {
        super(key);

        this.loader = loader;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {

        MediationUtils.INSTANCE.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Coroutine Scope Exception - Exception: " + exception.getMessage());

        exception.printStackTrace();

        ConfigLoader configLoader = this.loader;

        LiveOpsConfig cachedConfig = configLoader.cachedConfig;

        // onConfigLoaded returns early when no load is in progress, so this fallback cannot finish
        // a load twice.
        if (cachedConfig != null) {
            configLoader.onConfigLoaded(cachedConfig, true);

            return;
        }

        // Only the caller that turns loading from true to false continues, so a load already ended
        // by onConfigLoaded is not also reported as failed.
        synchronized (configLoader.lock) {
            if (!configLoader.loading) {
                return;
            }

            configLoader.loading = false;
        }

        // Cancelling and purging drops any pending timer task; clearing the field lets the next
        // load install its own timer.
        Timer timer = configLoader.timer;

        if (timer != null) {
            timer.cancel();
            timer.purge();

            configLoader.timer = null;
        }

        MediationUtils.INSTANCE.log(LogLevel.ERROR, "MAds SDK - LiveOps - Request - Failed to load LiveOps Configuration - Time: " + Utils.INSTANCE.timeIntervalInSeconds(configLoader.loadStartTime) + "s ❌");

        if (DatadogEvents.isSamplingEnabled()) {
            BuildersKt.launch(
                (CoroutineScope) DatadogEvents.lazyInstance.getValue(),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new EventCoroutine(2, null, 9)
            );
        }

        // attemptCount is used as it stands; for example 3 gives "Failed to obtain a configuration
        // in 3 attempts".
        String message = "Failed to obtain a configuration in " + configLoader.attemptCount + " attempts";

        SwitchFunction1 policyCallback = configLoader.policyCallback;

        // When no callback was recorded, the failure is only logged and, if sampled, sent as an
        // event.
        if (policyCallback != null) {
            policyCallback.invoke(
                new InitializationFailure(FailureReason.LiveOpsConfigurationUnavailable, message)
            );
        }
    }
}
