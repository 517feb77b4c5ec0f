/*
 * Runs one of several unrelated background jobs, chosen by the kind code fixed at construction,
 * and reads data, context and holder as different types for each kind. Kind 0 applies
 * proxy-component toggles from a broadcast Intent. Kind 1 merges a stored profile into a local
 * JSON profile, and kind 2 runs a task on the local data store executor. Kind 3 sends a queued
 * report and then sleeps for a backoff delay, and kind 4 computes a result and posts it to a
 * Handler. Kinds 5 to 8 pass this object on, 9 runs a Callable with listeners, 10 reports an
 * upload result, and any other kind forwards a service connection.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch of run and is set once per constructor, so the meaning of the other three
     * fields depends on it.
     */
    public final  int kind;
    public  Object data;
    public  Object context;
    public  Object holder;


    /**
     * Builds kind 4 with all three payload fields null; they must be assigned before run, which
     * casts data to ResultSupplier, context to ResultConsumer and holder to Handler.
     */
    public DispatchRunnable5() {
        kind =4;
    }


    /**
     * General form used for any kind; the caller must pass objects of the types that the chosen
     * kind's branch casts to.
     */
    public DispatchRunnable5(Object initialState, Object dataValue, Object contextValue, int parameterNumber) {
        kind =parameterNumber;
        holder = initialState;
        data = dataValue;
        context = contextValue;
    }

    /**
     * Kind 1: key is the profile key passed to fetchProfile.
     */
    public DispatchRunnable5(LocalProfileStore dataStore, Context context, String key) {
        kind =1;
        holder = dataStore;
        this.context = context;
        data = key;
    }
    /**
     * Kind 0: pendingResult is finished after the toggles are applied.
     */
    public DispatchRunnable5(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult) {
        kind =0;
        data = intent;
        this.context = context;
        holder = pendingResult;
    }
    @Override
    public final void run() {
        JSONObject jsonObject = null;
        switch (kind){
            case 0: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) holder;
                Context context = (Context) this.context;
                Intent intent = (Intent) data;
                try {
                    // A missing extra reads as false, so its proxy component is disabled.
                    boolean booleanExtra = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    EventLogger.get().debug(EventLogger.createTag("ConstrntProxyUpdtRecvr"), "Updating proxies: " + "(" + "BatteryNotLowProxy" + " (" + booleanExtra + ")" + ", " + "BatteryChargingProxy" + " (" + booleanExtra2 + ")" + ", " + "StorageNotLowProxy" + " (" + booleanExtra3 + ")" + ", " + "NetworkStateProxy" + " (" + booleanExtra4 + ")" + ", ");
                    ComponentToggler.setEnabled(context, ComponentToggler.proxy("BatteryNotLowProxy"), booleanExtra);
                    ComponentToggler.setEnabled(context, ComponentToggler.proxy("BatteryChargingProxy"), booleanExtra2);
                    ComponentToggler.setEnabled(context, ComponentToggler.proxy("StorageNotLowProxy"), booleanExtra3);
                    ComponentToggler.setEnabled(context, ComponentToggler.proxy("NetworkStateProxy"), booleanExtra4);
                } finally {
                    // Finishing in finally releases the pending broadcast even if logging or a
                    // toggle throws.
                    pendingResult.finish();
                }
                return;
            }
            case 1: {
                // Storage is resolved before any lock is taken; the profile monitor is then held
                // around the nested storage monitor, so this branch always takes the two in that
                // order.
                EventStorage eventStorage = ((FrequencyCapManager)((LocalProfileStore)holder).capManager).getStorage((Context) this.context);
                synchronized ((JSONObject) ((LocalProfileStore)holder).localProfile) {
                    try {
                        String str = (String) this.data;
                        String identity = ((IdentityProvider) ((LocalProfileStore)holder).identityProvider).getIdentity();
                        synchronized (eventStorage) {
                            // Fetches only when both the key and the identity are present;
                            // otherwise jsonObject stays null and nothing is merged or logged.
                            if (str != null && identity != null) {
                                jsonObject = ((EventInserter) eventStorage.analyticsSink.getValue()).fetchProfile(str, identity);
                            }
                        }
                        if (jsonObject != null) {
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                // A JSONException on one key skips only that key; the rest are
                                // still copied and overwrite same-named entries already in the
                                // local profile.
                                try {
                                    String key = keys.next();
                                    Object value = jsonObject.get(key);
                                    if (value instanceof JSONObject) {
                                        JSONObject nested = jsonObject.getJSONObject(key);
                                        ((JSONObject) ((LocalProfileStore)holder).localProfile).put(key, nested);
                                    } else if (value instanceof JSONArray) {
                                        JSONArray array = jsonObject.getJSONArray(key);
                                        ((JSONObject) ((LocalProfileStore)holder).localProfile).put(key, array);
                                    } else {
                                        // Strings pass through the validators' convert, and a null
                                        // result keeps the original string.
                                        if (value instanceof String) {
                                            String encoded = ((JsonValidators) ((LocalProfileStore)holder).validators).convert((String) value);
                                            if (encoded != null) {
                                                value = encoded;
                                            }
                                        }
                                        ((JSONObject) ((LocalProfileStore)holder).localProfile).put(key, value);
                                    }
                                } catch (JSONException ignored) {
                                }
                            }
                            EventLogger logger = EventLogger.get();
                            String loggerTag = ((LocalProfileStore)holder).config.b;
                            logger.getClass();
                            EventLogger.verbose(loggerTag, "Local Data Store - Inflated local profile " + (JSONObject) ((LocalProfileStore)holder).localProfile);
                        }
                    } catch (Throwable ignored) {
                        // Any other failure ends the merge silently, and keys already copied stay
                        // in place.
                        return;
                    }
                }

                return;
            }
            case 2: {
                CleverTapInstanceConfig cleverTapInstanceConfig = ((LocalProfileStore)holder).config;
                // Records the running thread's id in the static executorThreadId before the task
                // starts.
                LocalProfileStore.executorThreadId = Thread.currentThread().getId();
                try {
                    EventLogger logger = EventLogger.get();
                    String loggerTag = cleverTapInstanceConfig.b;
                    logger.getClass();
                    EventLogger.verbose(loggerTag, "Local Data Store Executor service: Starting task - ".concat((String) this.data));
                    ((Runnable) this.context).run();
                } catch (Throwable t) {
                    // Task failures are logged as warnings and not rethrown, so run returns
                    // normally.
                    EventLogger logger = EventLogger.get();
                    String loggerTag = cleverTapInstanceConfig.b;
                    logger.getClass();
                    EventLogger.warn(loggerTag, "Executor service: Failed to complete the scheduled task", t);
                }
                return;
            }
            case 3: {
                QueuedReport report = (QueuedReport) this.data;
                TaskCompletionSource<QueuedReport> taskCompletionSource = (TaskCompletionSource) this.context;
                ((ReportQueue)holder).sendReport(report, taskCompletionSource);
                ((ReportQueue)holder).counter.count.set(0);
                double rate = (double) ((ReportQueue)holder).ratePerMinute;
                // The delay in milliseconds is (60000 / ratePerMinute) *
                // backoffBase^backoffExponent, capped at one hour; for example rate 10, base 2 and
                // exponent 3 give 6000 * 8 = 48000 ms, logged as 48.00 s.
                double baseDelay = 60000.0d / rate;
                double base = (double) ((ReportQueue)holder).backoffBase;
                double exponent = ((ReportQueue)holder).backoffExponent();
                double pow = Math.pow(base, exponent);
                double min = Math.min(baseDelay * pow, 3600000.0d);
                StringBuilder builder = new StringBuilder();
                builder.append("Delay for: ");
                Object[] formatArgs = new Object[1];
                formatArgs[0] = min / 1000.0d;
                builder.append(String.format(Locale.US, "%.2f", formatArgs));
                builder.append(" s for report: ");
                builder.append(report.reportId);
                String message = builder.toString();
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag, though it is built either way.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // Sleeping blocks this thread for the whole delay; an interrupt just ends the
                    // wait and returns.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            }

            case 4: {
                Object result = null;
                try {
                    // Any Exception from the supplier is swallowed and leaves result null, and
                    // that null is still posted.
                    result = ((ResultSupplier) this.data).call();
                } catch (Exception ignored) {
                }
                // The consumer and result are wrapped in a DispatchRunnable2 and posted, so that
                // runnable executes on the Handler's thread rather than this one.
                ResultConsumer consumer = (ResultConsumer) this.context;
                ((Handler) this.holder).post(new DispatchRunnable2(16, consumer, result));
                return;
            }
            // Kinds 5 to 8 do no work here beyond wrapping this object with a fixed code and
            // handing it to a queue or dispatcher.
            case 5:
                ((CallbackQueue) this.data).enqueue(new TaggedHolder2(this, 25));
                return;
            case 6:
                ((CallbackDispatcher) this.data).dispatch(new AgeSignalsClientImpl(this, 5));
                return;
            case 7:
                ((CallbackQueue) this.data).enqueue(new TaggedHolder2(this, 26));
                return;
            case 8:
                ((CallbackDispatcher) this.data).dispatch(new AgeSignalsClientImpl(this, 6));
                return;
            case 9: {
                  String task = (String) this.data;
                  SessionInput sessionInput = (SessionInput) this.holder;
                  String TAG;
                  TAG = (String) sessionInput.tag;
                  Object obj ;
                try {
                    // Start, success and failure are each logged with the task name and the
                    // current thread's name.
                    sessionInput.log(null, TAG + " Task: "+task+" starting on..." + Thread.currentThread().getName());
                    obj = ((Callable) this.context).call();

                    sessionInput.log(null, TAG + " Task: "+task+" executed successfully on..." + Thread.currentThread().getName());
                  // The result is stored on sessionInput before the success listeners run, and
                  // each listener receives that stored value.
                  sessionInput.result = obj;

                  for(ValueListener consumer : (ArrayList<ValueListener>)sessionInput.successListeners) {
                      consumer.onValue(sessionInput.result);
                  }
                } catch (Exception e) {
                    // Listeners get the exception before the failure is logged; an exception
                    // thrown by a success listener also lands here, so failure listeners can run
                    // after some success listeners already have.
                    for(ValueListener consumer : (ArrayList<ValueListener>)sessionInput.failureListeners) {
                        consumer.onValue(e);
                    }

                    sessionInput.log(e, TAG + " Task: "+task+" failed to execute on..." + Thread.currentThread().getName());

                }
                return;
            }
            case 10:
                // Objects listed in crashingObjects are skipped entirely, and any Throwable from
                // reporting goes to handleThrowable instead of propagating.
                if (InstrumentationRegistry.crashingObjects.contains(this)) {
                    return;
                }
                try {
                    VideoUploader.reportResult(((VideoUploadTask) this.holder).session, (com.facebook.r) this.data, ((VideoUploadTask) this.holder).response, (String) this.context);
                    return;
                } catch (Throwable t) {
                    InstrumentationRegistry.handleThrowable(this, t);
                    return;
                }
            // Every kind outside 0 to 10, negatives included, reads data as the ComponentName and
            // context as the IBinder.
            default:
                ((ServiceConnectionHandler)holder).onServiceConnected((ComponentName) this.data,(IBinder) this.context);
        }
    }
}
