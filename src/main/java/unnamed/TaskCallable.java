/*
 * Runs one of several unrelated jobs chosen by taskType, with owner and payload cast to whatever
 * that job needs. Type 0 copies primitive defaults into a product-config map. Type 1 resolves a
 * user login to the current profile or to a queued profile reset. Type 2 records the running
 * thread before delegating to another Callable. Type 3 deletes a stored settings file, type 4
 * caches a push token, and any other type runs a boolean database query. Types 0, 1, 3 and 4
 * return null when they finish.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase_Impl;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Object owner;
    public final Object payload;
    public final int taskType;

    /**
     * owner and payload are cast per taskType inside call, so a mismatched pairing fails with
     * ClassCastException only when call runs.
     */
    public TaskCallable(int taskType, Object owner, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    public Object call() throws Exception {
        switch (this.taskType) {
            case 0: {
                // The lock is this callable itself, so it orders only blocks that lock the same
                // instance.
                synchronized (this) {
                    if (!((HashMap) this.payload).isEmpty()) {
                        Iterator iterator = ((HashMap) this.payload).entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (entry != null) {
                                String defaultKey = (String) entry.getKey();
                                Object defaultValue = entry.getValue();

                                try {
                                    // Entries with a null or empty key are skipped, because
                                    // TextUtils.isEmpty treats both alike.
                                    if (TextUtils.isEmpty(defaultKey)) {
                                        continue;
                                    }

                                    // Only String, Number and Boolean values are kept, stored as
                                    // text: {"a": 1, "b": true} adds "1" and "true", while a list
                                    // value is skipped.
                                    if (!(defaultValue instanceof String) && !(defaultValue instanceof Number) && !(defaultValue instanceof Boolean)) {
                                        continue;
                                    }


                                    ((Map) ((ProductConfigState) this.owner).defaults).put(defaultKey, String.valueOf(defaultValue));
                                } catch (Exception e) {
                                    // A failure for one key is logged with that key, and the loop
                                    // goes on with the next entry.
                                    Logger2 logger = ((ProductConfigState) this.owner).config.logger;
                                    String tag = ProxyFactory.logTag(((ProductConfigState) this.owner).config);
                                    StringBuilder sb = new StringBuilder();
                                    String prefix = "Product Config: setDefaults Failed for Key: ";
                                    sb = sb.append(prefix);
                                    sb.append(defaultKey);
                                    String message = sb.toString();
                                    logger.getClass();
                                    Logger2.w(tag, message, e);
                                }
                            }
                        }
                    }

                    // The completion log runs even for an empty payload and lists the whole
                    // defaults map.
                    Logger2 logger = ((ProductConfigState) this.owner).config.logger;
                    String tag = ProxyFactory.logTag(((ProductConfigState) this.owner).config);
                    StringBuilder sb = new StringBuilder();
                    String prefix = "Product Config: setDefaults Completed with: ";
                    sb = sb.append(prefix);
                    sb.append(((ProductConfigState) this.owner).defaults);
                    String message = sb.toString();
                    logger.getClass();
                    Logger2.v(tag, message);
                }

                return null;
            }

            case 1: {
                LoginFlow identitylogin = (LoginFlow) this.owner;
                Map userLogin = (Map) this.payload;
                ProfilePusher analyticsManager = (ProfilePusher) identitylogin.analyticsManager;
                IdentityRepository repository = (IdentityRepository) identitylogin.repository;
                DeviceState deviceInfo = identitylogin.deviceInfo;
                CleverTapInstanceConfig leakGuard = identitylogin.config;
                // key is used as the log tag for every message in this job.
                String key = leakGuard.b;
                if (userLogin != null) {
                    try {
                        String mappedToCache = deviceInfo.deviceId();
                        // Without a device id the job ends with nothing pushed or reset.
                        if (mappedToCache != null) {
                            IdentityKeys schemaIface = ErrorFactory.identityKeys((Context) identitylogin.context, leakGuard, (EventContext) identitylogin.eventContext);
                            boolean identifierSent = false;
                            // The outer loop runs once, because every path after the key scan
                            // returns.
                            Iterator selector = userLogin.keySet().iterator();

                            while (true) {
                                while (selector.hasNext()) {
                                    String processorArray = (String) selector.next();
                                    Object encodedKey = userLogin.get(processorArray);
                                    // Only keys the identity schema accepts count as identifiers.
                                    // Other keys are ignored here but stay in the map that gets
                                    // pushed.
                                    if (schemaIface.accepts(processorArray)) {
                                        try {
                                            // A single accepted key whose value is not a number,
                                            // string or boolean aborts the whole login, with no
                                            // push or reset.
                                            if (!(encodedKey instanceof Number) && !(encodedKey instanceof String) && !(encodedKey instanceof Boolean)) {
                                                Logger2 logger = leakGuard.logger;
                                                StringBuilder sb = new StringBuilder();
                                                sb = sb.append("onUserLogin: Aborting the operation. Non-primitive value for the identifier key = ");
                                                sb.append(processorArray);
                                                String message = sb.toString();
                                                logger.getClass();
                                                Logger2.debug(key, message);
                                                return null;
                                            }

                                            String identifier = encodedKey.toString();
                                            // An empty identifier value is skipped without marking
                                            // an identifier as sent.
                                            if (identifier.isEmpty()) {
                                                continue;
                                            }

                                            try {
                                                // The lookup result, null included, is stored in
                                                // cachedGuid, so cachedGuid holds the result of the
                                                // last lookup made. The first hit ends the key scan.
                                                if ((identitylogin.cachedGuid = repository.guidForIdentifier(processorArray, identifier)) != null) {
                                                    identifierSent = true;
                                                    break;
                                                }
                                            } catch (Throwable ignored) {
                                            }
                                        } catch (Throwable ignored) {
                                            continue;
                                        }
                                        // A lookup that returns null or throws still marks an
                                        // identifier as sent, and the scan moves on to the next
                                        // key.
                                        identifierSent = true;
                                    }
                                }

                                String currentDeviceId = deviceInfo.deviceId();
                                // A device id that starts with "__i" skips both anonymous checks
                                // and goes straight to the GUID comparison.
                                boolean isPrefixedDeviceId = currentDeviceId != null && currentDeviceId.startsWith("__i");

                                if (!isPrefixedDeviceId) {
                                    if (!identifierSent) {
                                        leakGuard.logger.getClass();
                                        Logger2.debug(key, "onUserLogin: no identifier provided or device is anonymous, pushing on current user profile");
                                        analyticsManager.pushProfile(userLogin);
                                        return null;
                                    }

                                    // When the repository holds no identifiers, the login data is
                                    // pushed onto the current profile instead of switching.
                                    boolean isAnonymousDevice = repository.identifierCount() == 0;
                                    StringBuilder sb = new StringBuilder().append("isAnonymousDevice:[");
                                    sb.append(isAnonymousDevice);
                                    sb.append("]");
                                    String message = sb.toString();
                                    ((CleverTapInstanceConfig) repository.config).f("ON_USER_LOGIN", message);

                                    if (isAnonymousDevice) {
                                        leakGuard.logger.getClass();
                                        Logger2.debug(key, "onUserLogin: no identifier provided or device is anonymous, pushing on current user profile");
                                        analyticsManager.pushProfile(userLogin);
                                        return null;
                                    }
                                }

                                String cachedGuid = (String) identitylogin.cachedGuid;
                                // A GUID equal to the device id read at the start means the login
                                // matches the current profile, so the data is pushed there.
                                if (cachedGuid != null && cachedGuid.equals(mappedToCache)) {
                                    Logger2 logger = leakGuard.logger;
                                    StringBuilder sb = new StringBuilder();
                                    sb = sb.append("onUserLogin: ");
                                    sb.append(userLogin);
                                    sb = sb.append(" maps to current device id ");
                                    sb.append(mappedToCache);
                                    String message = sb.append(" pushing on current profile").toString();
                                    logger.getClass();
                                    Logger2.debug(key, message);
                                    analyticsManager.pushProfile(userLogin);
                                    return null;
                                }

                                Logger2 logger = leakGuard.logger;
                                StringBuilder sb = new StringBuilder();
                                sb = sb.append("onUserLogin: queuing reset profile for ");
                                sb = sb.append(userLogin);
                                sb = sb.append(" with Cached GUID ");
                                String guidText = (String) identitylogin.cachedGuid;
                                if (guidText == null) {
                                    guidText = "NULL";
                                }

                                String message = sb.append(guidText).toString();
                                logger.getClass();
                                Logger2.v(key, message);
                                // Otherwise a ResetProfileTask carrying the login map and the
                                // cached GUID, possibly null, is queued on the background executor
                                // under the name resetProfile. This job returns without waiting
                                // for it.
                                TaskExecutors executors = TaskExecutors.forConfig(leakGuard);
                                ResetProfileTask resetTask = new ResetProfileTask(identitylogin, userLogin, (String) identitylogin.cachedGuid);
                                executors.background().execute("resetProfile", resetTask);
                                return null;
                            }
                        }
                    } catch (Throwable e) {
                        leakGuard.logger.getClass();
                        Logger2.w(key, "onUserLogin failed", e);
                        return null;
                    }
                }

                return null;
            }

            case 2: {
                ThreadTracker tracker = (ThreadTracker) this.owner;
                // The id is recorded before the delegate runs, so tracker names the running thread
                // while the call is in progress. Exceptions from the delegate reach the caller.
                tracker.threadId = Thread.currentThread().getId();
                return ((Callable) this.payload).call();
            }

            case 3: {
                synchronized (this) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        String part = "Product_Config_";
                        sb = sb.append(part);
                        sb.append(((CleverTapInstanceConfig) ((RemoteConfigManager) this.owner).config).b);
                        part = "_";
                        sb.append(part);
                        sb.append((String) ((RemoteConfigManager) this.owner).owner);
                        String directory = sb.toString();
                        // The path joins Product_Config_, the config's b value, an underscore, the
                        // owner's string and /config_settings.json. With b "x" and owner "y" it is
                        // Product_Config_x_y/config_settings.json.
                        String path = directory.concat("/config_settings.json");
                        ((FileHelper) this.payload).deleteFile(path);
                        Logger2 logger = ((CleverTapInstanceConfig) ((RemoteConfigManager) this.owner).config).logger;
                        String accountId = ProxyFactory.logTag((CleverTapInstanceConfig) ((RemoteConfigManager) this.owner).config);
                        StringBuilder messageBuilder = new StringBuilder().append("Deleted settings file");
                        // The path follows the text directly, with no space in between.
                        String message = messageBuilder.append(path).toString();
                        logger.getClass();
                        Logger2.v(accountId, message);
                    } catch (Exception e) {
                        Logger2 logger = ((CleverTapInstanceConfig) ((RemoteConfigManager) this.owner).config).logger;
                        String tag = ProxyFactory.logTag((CleverTapInstanceConfig) ((RemoteConfigManager) this.owner).config);
                        String message = "Error while resetting settings";
                        logger.getClass();
                        Logger2.w(tag, message, e);
                    }
                }

                return null;
            }

            case 4: {
                PushProviders dispatcher = (PushProviders) this.owner;
                String pushToken = (String) this.payload;
                PushType outcome = CloseUtils.defaultPushType;
                CleverTapInstanceConfig accountId = dispatcher.config;
                // parsedStatus is true only for a non-empty token that matches the cached one,
                // ignoring case. An empty token leaves it false, so an empty token is still
                // written.
                boolean parsedStatus = !TextUtils.isEmpty(pushToken) && pushToken.equalsIgnoreCase(dispatcher.cachedToken(outcome));
                accountId.f("PushProvider", outcome + "Token Already available value: " + parsedStatus);
                if (!parsedStatus && !TextUtils.isEmpty("fcm_token")) {
                    Context context = dispatcher.context;
                    String account = accountId.b;
                    String prefKey = "fcm_token:".concat(account);
                    // getPreferences is given a null name, and the token is stored under the
                    // prefix joined to the config's b value.
                    SharedPreferences.Editor editor = ProxyFactory.getPreferences(context, null).edit().putString(prefKey, pushToken);
                    try {
                        // commit writes synchronously on this thread, and only thrown errors reach
                        // the catch.
                        editor.commit();
                    } catch (Throwable e) {
                        Logger2.error("CRITICAL: Failed to persist shared preferences!", e);
                    }
                    accountId.f("PushProvider", outcome + "Cached New Token successfully " + pushToken);
                }
                return null;
            }

            default: {
                // Runs the bound query on the WorkDatabase_Impl held by the owner.
                Cursor cursor = ((WorkDatabase_Impl) ((WorkSpecQueries) this.owner).database).query((BoundQuery) this.payload);

                Boolean result;
                try {
                    // No row yields FALSE. Otherwise the first column of the first row decides, so
                    // 0 gives false and 3 gives true.
                    if (!cursor.moveToFirst()) {
                        result = Boolean.FALSE;
                        return result;
                    }

                    boolean nonZero = cursor.getInt(0) != 0;
                    result = nonZero;
                } finally {
                    // The cursor is closed on every exit, including the early FALSE return.
                    cursor.close();
                }

                return result;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.taskType) {
            case 5:
                BoundQuery query = (BoundQuery) this.payload;
                query.release();
                return;
            default:
                super.finalize();
        }
    }
}
