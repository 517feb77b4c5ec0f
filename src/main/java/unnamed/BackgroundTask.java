/*
 * Runs one job on the target object when called, picked by kind: kinds 0 to 11 each select a case,
 * and any other value runs the default branch. The target's runtime type must match the type that
 * case casts it to, or call() throws ClassCastException. The jobs are pruning old GIF files,
 * saving and loading a first-request flag, initialising and saving variable stores, handing out
 * sequential alarm ids, finding push providers by reflection and fetching remote settings. The
 * result is null, Unit.INSTANCE or a value computed by the case, and both fields are fixed at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Callable {
    /**
     * Selects the case in call(); values outside 0 to 11 fall to the default branch, which expects
     * a VariablesStore target.
     */
    public final int kind;
    /**
     * Object the job acts on; its expected type differs per kind, for example a Context for kind 2
     * and a WorkHolder for kind 5.
     */
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Starts at 0 so kind 5 hands out id 0 when no id has been stored yet.
        int i = 0;
        // Stays null in kind 10 when the settings request throws IOException, and null is then the
        // result.
        JSONObject settings = null;
        switch (this.kind) {
            case 0:
                AnimatedImageCleanupTask animatedImageCleanupTask = (AnimatedImageCleanupTask) this.target;
                Context context = animatedImageCleanupTask.context;
                CleverTapInstanceConfig cleverTapInstanceConfig = animatedImageCleanupTask.config;
                String accountId = cleverTapInstanceConfig.b;
                Pattern pattern = Patterns.PATTERN;
                // Only regular files in this app-private directory whose names end in .gif are
                // considered; everything else is left alone.
                File dir = context.getDir("CleverTap.Push", 0);
                if (dir != null) {
                    try {
                        // listFiles can return null, for example on an I/O error, so a missing
                        // directory and a failed listing both end the job quietly.
                        File[] listFiles = dir.exists() ? dir.listFiles() : null;
                        if (listFiles != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            int deletedCount = 0;
                            for (File file : listFiles) {
                                if (file.isFile() && file.getName().endsWith(".gif")) {
                                    try {
                                        // The name without its .gif suffix must parse as a
                                        // millisecond timestamp: with now at 86401000, 1000.gif is
                                        // exactly one day old and is deleted, while abc.gif makes
                                        // parseLong throw and is logged and skipped.
                                        String name = file.getName();
                                        // file names carry their creation time; files older than a day are removed
                                        if (currentTimeMillis - Long.parseLong(name.substring(0, name.lastIndexOf(".gif"))) >= 86400000) {
                                            if (file.delete()) {
                                                deletedCount++;
                                            } else {
                                                cleverTapInstanceConfig.d().getClass();
                                                EventLogger.log(accountId, "Failed to delete old GIF file: " + file.getName());
                                            }
                                        }
                                    } catch (Exception e) {
                                        cleverTapInstanceConfig.d().getClass();
                                        EventLogger.log(accountId, "Skipping file with invalid file name format: " + file.getName());
                                    }
                                }
                            }
                            // Logs a summary only when at least one file was deleted, so a run
                            // that deletes nothing leaves no summary line.
                            if (deletedCount > 0) {
                                cleverTapInstanceConfig.d().getClass();
                                EventLogger.log(accountId, "Cleaned up " + deletedCount + " old animated notification files");
                            }
                        }
                    } catch (Exception e) {
                        // A failure outside the per-file handling ends the scan and is logged as
                        // an error instead of propagating out of call().
                        cleverTapInstanceConfig.d().getClass();
                        EventLogger.error(accountId, "Error during animated image cleanup: ", e);
                    }
                }
                return null;
            case 1:
                FragmentActivity fragmentActivity = (FragmentActivity) this.target;
                // Writes the current in-memory value of the static flag back to preferences; kind
                // 2 is the reading counterpart.
                boolean firstTimeRequest = FirstRunState.firstTimeRequest;
                SharedPreferences.Editor editor = ProxyFactory.getPreferences(fragmentActivity, null).edit().putBoolean("firstTimeRequest", firstTimeRequest);
                editor.getClass();
                try {
                    // commit() writes synchronously on the calling thread; any throwable is
                    // reported rather than rethrown, so the task still returns null.
                    editor.commit();
                    return null;
                } catch (Throwable error) {
                    EventLogger.reportError("CRITICAL: Failed to persist shared preferences!", error);
                    return null;
                }
            case 2:
                Context appContext = (Context) this.target;
                appContext.getClass();
                // Defaults to true when the key was never stored, so a fresh install counts as a
                // first-time request.
                FirstRunState.firstTimeRequest = ProxyFactory.getPreferences(appContext, null).getBoolean("firstTimeRequest", true);
                return Unit.INSTANCE;
            case 3:
                VariablesHolder variablesHolder = (VariablesHolder) this.target;
                EventLogger.debug("variables", "init() called");
                VariablesStore variablesStore = variablesHolder.store;
                LazyValueFactory lazyValueFactory = new LazyValueFactory(12);
                // Loading and flushing happen under the store's own lock, so no other code
                // synchronized on it sees the store between the two steps.
                synchronized (variablesStore) {
                    variablesStore.load(lazyValueFactory);
                    variablesStore.flush();
                }
                return Unit.INSTANCE;
            case 4:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 5:
                WorkDatabase workDatabase = ((WorkHolder) this.target).workDatabase;
                // Read-then-increment of a persisted counter: stored 5 returns 5 and stores 6;
                // nothing stored returns 0 and stores 1; Integer.MAX_VALUE returns itself and
                // stores 0.
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                if (storedId != null) {
                    i = (int) storedId.longValue();
                }
                // the stored id wraps around to 0 after Integer.MAX_VALUE
                int next = i != Integer.MAX_VALUE ? i + 1 : 0;
                workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) next));
                return Integer.valueOf(i);
            case 6:
                ((InAppController) this.target).process();
                return Unit.INSTANCE;
            case 7:
                // Wraps the boundary reply proxy in a new adapter on each call.
                return new ReplyProxyAdapter((JsReplyProxyBoundaryInterface) this.target);
            case 8:
                TaskSchedule taskSchedule = (TaskSchedule) this.target;
                taskSchedule.scheduler.schedule(taskSchedule.task);
                return Unit.INSTANCE;
            case 9: {
                // Instantiates the class of every listed push type by reflection, keeps the
                // providers that pass the version, support and availability checks in
                // availableProviders, and records the remaining types in unavailableTypes.
                PushProviders pushProviders = (PushProviders) this.target;
                ArrayList availableProviders = pushProviders.availableProviders;
                CleverTapInstanceConfig config = pushProviders.config;
                ArrayList createdProviders = new ArrayList();
                ArrayList allTypes = pushProviders.allTypes;
                for (PushType pushType : (ArrayList<PushType>) allTypes) {
                    String className = pushType.className;
                    FcmPushProvider provider = null;
                    try {
                        // Each provider class needs a public constructor taking a listener, a
                        // Context and the instance config; pushProviders itself is passed as the
                        // listener.
                        Constructor<?> constructor = Class.forName(className).getConstructor(PushProviderListener.class, Context.class, CleverTapInstanceConfig.class);
                        Object[] args = new Object[3];
                        Context providerContext = pushProviders.context;
                        args[0] = pushProviders;
                        args[1] = providerContext;
                        args[2] = config;
                        provider = (FcmPushProvider) constructor.newInstance(args);
                        config.f("PushProvider", "Found provider:" + className);
                    } catch (InstantiationException e) {
                        config.f("PushProvider", "Unable to create provider InstantiationException" + className);
                    } catch (IllegalAccessException e) {
                        config.f("PushProvider", "Unable to create provider IllegalAccessException" + className);
                    } catch (ClassNotFoundException e) {
                        config.f("PushProvider", "Unable to create provider ClassNotFoundException" + className);
                    } catch (Exception e) {
                        config.f("PushProvider", StringBuilders.of("Unable to create provider ", className, " Exception:").append(e.getClass().getName()).toString());
                    }
                    // Any failure leaves provider null, so that type is skipped and the loop moves
                    // on to the next one.
                    if (provider == null) {
                        continue;
                    }
                    createdProviders.add(provider);
                }
                if (createdProviders.isEmpty()) {
                    config.f("PushProvider", "No push providers found!. Make sure to install at least one push provider");
                } else {
                    for (FcmPushProvider provider : (ArrayList<FcmPushProvider>) createdProviders) {
                        // Providers that require an SDK version code above 80000 are rejected
                        // before the support and availability checks; a provider reporting 80001,
                        // for example, is logged as invalid.
                        if (80000 < provider.minSDKSupportVersionCode()) {
                            config.f("PushProvider", "Provider: %s version %s does not match the SDK version %s. Make sure all CleverTap dependencies are the same version.");
                            config.f("PushProvider", "Invalid Provider: " + String.valueOf(provider.getClass()));
                            continue;
                        }
                        if (!provider.isSupported()) {
                            config.f("PushProvider", "Unsupported Provider: " + String.valueOf(provider.getClass()));
                            continue;
                        }
                        // Only providers that are both supported and available are appended, and
                        // availableProviders is added to, not cleared first.
                        if (provider.isAvailable()) {
                            config.f("PushProvider", "Available Provider: " + String.valueOf(provider.getClass()));
                            availableProviders.add(provider);
                            continue;
                        }
                        config.f("PushProvider", "Unavailable Provider: " + String.valueOf(provider.getClass()));
                    }
                }
                ArrayList unavailableTypes = pushProviders.unavailableTypes;
                // unavailableTypes gains all types minus the push type of each available provider,
                // added after whatever it already holds; ArrayList.remove drops only the first
                // equal entry for each provider.
                unavailableTypes.addAll(allTypes);
                for (FcmPushProvider provider : (ArrayList<FcmPushProvider>) availableProviders) {
                    unavailableTypes.remove(provider.getPushType());
                }
                return null;
            }
            case 10: {
                SettingsRequest settingsRequest = (SettingsRequest) ((DataMigrationRepository) this.target).request;
                SettingsFetcher settingsFetcher = (SettingsFetcher) settingsRequest.fetcher;
                SettingsParams settingsParams = (SettingsParams) settingsRequest.params;
                settingsFetcher.getClass();
                CrashlyticsWorkers.b();
                try {
                    // Query params are built from the settings params first, then the request is
                    // created from them and the params are applied to it, in that order.
                    HashMap queryParams = SettingsFetcher.createParams(settingsParams);
                    AnalyticsConfig requestData = settingsFetcher.createRequest(queryParams);
                    SettingsFetcher.applyParams(requestData, settingsParams);
                    String requestMessage = "Requesting settings from ".concat(settingsFetcher.url);
                    // Log levels 3 and 2 are DEBUG and VERBOSE, so the URL and the query params
                    // are printed only when those levels are enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    // Executes the request on the calling thread and passes the response to
                    // handleResponse, whose JSON becomes the task's result.
                    settings = settingsFetcher.handleResponse(requestData.execute());
                } catch (IOException e) {
                    // Only IOException is caught; other exceptions from building or executing the
                    // request propagate out of call().
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                }
                return settings;
            }
            case 11:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.target);
            default: {
                // Saves the store's variable diffs through the repository, then caches its A/B
                // variables in encoded form; each half is skipped when its data is null or fails
                // to convert, and a failure in the first half does not stop the second.
                VariablesStore store = (VariablesStore) this.target;
                VariablesRepository repository = (VariablesRepository) store.repository;
                VariablesStore.log("saveDiffs() called");
                Map diffs = (Map) store.diffs;
                String diffsJson;
                if (diffs != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        diffsJson = JsonConverter.mapToJson(diffs).toString();
                    } catch (JSONException e) {
                        EventLogger.reportError("Error converting " + diffs + " to JSON", e);
                        diffsJson = null;
                    }
                } else {
                    diffsJson = null;
                }
                if (diffsJson != null) {
                    // Nothing is saved when the diffs are null or their conversion failed.
                    repository.save(diffsJson);
                }
                VariablesStore.log("saveAbVariables() called");
                List abVariables = (List) store.abVariables;
                String abVariablesJson;
                if (abVariables != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        abVariablesJson = JsonConverter.listToJson(abVariables).toString();
                    } catch (JSONException e) {
                        EventLogger.reportError("Error converting " + abVariables + " to JSON", e);
                        abVariablesJson = null;
                    }
                } else {
                    abVariablesJson = null;
                }
                if (abVariablesJson != null) {
                    repository.getClass();
                    EventLogger.verbose("storeVariantsInCache() called with: data = [" + abVariablesJson + "]");
                    try {
                        // The JSON text is encoded before it is stored under the repository's key
                        // with the variantsForAbKey name; any throwable here is logged as a
                        // warning and the task still returns null.
                        String encoded = ((AnalyticsConfig) repository.analytics).encode(abVariablesJson);
                        ProxyFactory.put((Context) repository.context, (String) repository.key, "variantsForAbKey", encoded);
                    } catch (Throwable error) {
                        EventLogger.warn("storeVariantsInCache failed", error);
                    }
                }
                return null;
            }
        }
    }
}
