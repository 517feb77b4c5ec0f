/*
 * Starts the SDK's ad mediation. The instance initialize registers the reporter key and loads the
 * remote config. On success, onConfigLoaded applies the config's flags, runs network data deletion
 * and passes the configured Mediation to the static initialize. That method finds the mediation's
 * adapter by reflection, stores it as currentManager and starts it, or else reports a failure. The
 * shared static state is guarded by initLock; Java monitors are reentrant, so the nested locking
 * from onConfigLoaded into initialize and notifyInitializationFailed does not deadlock.
 */
package com.velsavio.madsandroidsdk.mediation;

import com.facebook.appevents.h;
import com.velsavio.baconandroidsdk.internal.age.policy.SwitchFunction1;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.ConfigLoader;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.config.LogMessages;
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents;
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter;
import com.velsavio.madsandroidsdk.events.reporter.ReporterEvent;
import com.velsavio.madsandroidsdk.events.reporter.ReporterLazyHolder;
import com.velsavio.madsandroidsdk.parameters.MAdsSetup;
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy;
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy;
import com.velsavio.madsandroidsdk.privacy.networkdeletion.NetworkDeletionManager;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import unnamed.EventCoroutine;
import unnamed.TaskCoroutine;
import unnamed.UnknownEnumValueException;

public final class MediationInitializer {
    /**
     * Cleared under initLock on a failure and after onConfigLoaded hands a mediation to
     * initialize.
     */
    public static boolean isInitializing;
    /**
     * Manager from the last successful reflective lookup; initialize checks it to skip or
     * short-circuit repeat starts.
     */
    public static AMediationManager currentManager;
    /**
     * Null until a manager is found, then copied from the setup.
     */
    public static Boolean childrenProtectionEnabled;
    public static String activeMediationName;
    /**
     * Monitor for initialization state, held across the reflective lookup and the manager's start.
     */
    public static final Object initLock = new Object();
    /**
     * Stays NoDataProtectionPolicy until a manager is found, then takes the setup's policy.
     */
    public static DataProtectionPolicy dataProtectionPolicy = new NoDataProtectionPolicy();

    /**
     * Clears isInitializing first, under initLock, then queues the failure callback instead of
     * calling the listener inline.
     */
    public static void notifyInitializationFailed(InitializationFailure failure, IMAdsInitializationListener listener) {
        synchronized (initLock) {
            isInitializing = false;
        }
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // Reports the failure to the listener on the main dispatcher
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TaskCoroutine(listener, failure, null, 5));
    }

    /**
     * Starts one mediation. If a manager already exists and is still initializing, the call only
     * logs a warning and the listener hears nothing. If that manager is initialized, the listener
     * gets onInitialized only when the same mediation is requested; a request for a different
     * mediation returns with no callback. A manager that is neither initializing nor initialized
     * falls through to a fresh lookup.
     */
    public static void initialize(Mediation mediation, MAdsSetup setup, IMAdsInitializationListener listener) {
        synchronized (initLock) {
            AMediationManager currentManager = MediationInitializer.currentManager;
            if (currentManager != null) {
                if (currentManager.isInitializing$MAdsAndroidSdk_release()) {
                    MediationUtils.INSTANCE.logFromMessages(LogLevel.WARN, LogMessages.ISINITIALIZING, mediation.name());
                    return;
                }
                if (currentManager.isInitialized$MAdsAndroidSdk_release()) {
                    if (mediation == currentManager.getMediation()) {
                        MediationUtils.INSTANCE.logFromMessages(LogLevel.DEBUG, LogMessages.ONMEDIATIONINITIALIZED,
                                mediation.name());
                        listener.onInitialized();
                    }
                    return;
                }
            }
            // The returned string is loaded as a class name just below.
            String className = h.j(mediation);
            AMediationManager manager = null;
            // The adapter exposes its manager as a singleton INSTANCE field
            try {
                // INSTANCE is read as a static field, so get takes null. A missing class or field,
                // or any other exception, is swallowed and leaves manager null, and so does a
                // value that is not an AMediationManager; both lead to the not-found failure.
                Object instance = Class.forName(className).getDeclaredField("INSTANCE").get(null);
                if (instance instanceof AMediationManager) {
                    manager = (AMediationManager) instance;
                }
            } catch (Exception e) {}
            if (manager != null) {
                // Stored before the manager starts, so a repeat call sees this manager in the
                // guard above.
                MediationInitializer.currentManager = manager;
                dataProtectionPolicy = setup.getDataProtectionPolicy();
                childrenProtectionEnabled = setup.getChildrenProtectionEnabled();
                MediationUtils.INSTANCE.logFromMessages(LogLevel.INFO, LogMessages.STARTMEDIATION, mediation.name(),
                        manager.getVersion());
                manager.initialize$MAdsAndroidSdk_release(new MediationInitParameters(mediation, setup), listener);
                return;
            }
            String message = "MAds " + mediation.name() + " Mediation Adapter not found.";
            MediationUtils.INSTANCE.logFromMessages(LogLevel.ERROR, LogMessages.ONMEDIATIONFAILEDTOINITIALIZE,
                    mediation.name(), message);
            // Example: if no adapter class exists for the mediation, the listener receives
            // MediationNotAvailable with the message built above.
            notifyInitializationFailed(new InitializationFailure(FailureReason.MediationNotAvailable, message), listener);
            return;
        }
    }

    /**
     * Only the first call registers, while serviceName is still null: it stores the key and adds a
     * ReporterLazyHolder under DataDogEvent, all under the DatadogEventReporter instance's
     * monitor; later keys are ignored. Whether or not it registered, an event coroutine is
     * launched whenever sampling is enabled.
     */
    public static final void registerReporterKey(String reporterKey) {
        synchronized (DatadogEventReporter.INSTANCE) {
            if (DatadogEventReporter.serviceName == null) {
                DatadogEventReporter.serviceName = reporterKey;
                switch (ReporterEvent.DataDogEvent) {
                    case DataDogEvent:
                        DatadogEventReporter.eventParams.put(ReporterEvent.DataDogEvent, new ReporterLazyHolder());
                        break;
                    default:
                        throw new UnknownEnumValueException(0);
                }
            }
        }
        if (!DatadogEvents.isSamplingEnabled()) {
            return;
        }
        BuildersKt.launch((CoroutineScope) DatadogEvents.lazyInstance.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventCoroutine(2, null, 8));
    }

    /**
     * The loader of the LiveOps config that the SDK's start uses.
     */
    public static final ConfigLoader configLoader = new ConfigLoader();

    /**
     * The SDK's start: registers the app key for the SDK's reports, loads the LiveOps config for
     * it, then starts the mediation that the config names. A failed load reaches the listener.
     */
    public final void initialize(MAdsSetup setup, IMAdsInitializationListener listener) {
        // An empty key skips reporter registration, but the config load still runs with that empty
        // key.
        if (!setup.getMAdsKey().isEmpty()) {
            registerReporterKey(setup.getMAdsKey());
        }
        // The success lambda returns Unit.INSTANCE because it implements a Kotlin function type.
        configLoader.load(setup.getMAdsKey(), setup.getSegmentation(), () -> {
            onConfigLoaded(setup, listener);
            return Unit.INSTANCE;
        }, new SwitchFunction1(listener, 0));
    }

    /**
     * With the config in: the config can turn on debug logs and test mode, the network data
     * deletion runs, and the config's mediation starts; a config without a supported mediation
     * fails the start.
     */
    public static void onConfigLoaded(MAdsSetup setup, IMAdsInitializationListener listener) {
        synchronized (initLock) {
            // The config can only switch these flags on; a false config flag leaves the setup's
            // value unchanged.
            if (Configs.INSTANCE.isDebugLogsEnabled()) {
                setup.setDebugLogsEnabled$MAdsAndroidSdk_release(true);
            }
            if (Configs.INSTANCE.isTestModeEnabled()) {
                setup.setTestModeEnabled$MAdsAndroidSdk_release(true);
            }
            // Deletion runs before the mediation starts, whether or not a mediation is configured.
            new NetworkDeletionManager().onLiveOpsLoad(
                    Configs.INSTANCE.isDataDeletionEnabled(), setup.getDataProtectionPolicy(), setup.getAdvertisingId());
            Mediation mediation = Configs.INSTANCE.getAvailableMediation$MAdsAndroidSdk_release();
            if (mediation != null) {
                // initialize takes initLock again, which this thread already holds.
                initialize(mediation, setup, listener);
                isInitializing = false;
            } else {
                MediationUtils.INSTANCE.logFromMessages(LogLevel.ERROR, LogMessages.ONMEDIATIONFAILEDTOINITIALIZE, "",
                        "No mediation configured.");
                notifyInitializationFailed(new InitializationFailure(FailureReason.InvalidMediation, "No mediation configured."),
                        listener);
            }
        }
    }
}
