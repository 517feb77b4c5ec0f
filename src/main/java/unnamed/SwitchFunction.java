/*
 * Implements a single Function1 whose invoke does one of many small, unrelated jobs, picked by the
 * kind fixed at construction. Several cases only cast and null-check their argument and return
 * Unit; others convert keys between plain strings and KeyWrapper, read JSON fields with defaults,
 * format a property line or pick values out of an image result. The two notification cases lazily
 * decrypt and parse a stored JSON array, cache it on the NotificationStore and hand back a copy.
 * Case 28 fans its argument out to a shared listener list under that list's lock, and the default
 * case rewrites set-valued preferences so they keep only today's date.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchFunction implements Function1 {

    /**
     * Selects the case in invoke; 0 to 28 have their own branch, and any other value runs the
     * default preference pass.
     */
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The first argument is not kept; only kind affects behaviour.
     */
    public SwitchFunction(Object obj, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        Object pairResult = null;
        int index = 0;
        switch (this.kind) {
            // Cases 0, 1 and 21 to 25 do nothing but cast and null-check their argument (getClass
            // throws NullPointerException on null) before returning Unit; case 3 skips even that.
            case 0:
                ((HttpsURLConnection) obj).getClass();
                return Unit.INSTANCE;
            case 1:
                ((HttpURLConnection) obj).getClass();
                return Unit.INSTANCE;
            case 2:
                ((CharSequence) obj).getClass();
                // Returns the character count boxed as an Integer.
                return Integer.valueOf(((CharSequence) obj).length());
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Passes the argument back unchanged; the cast fails with ClassCastException for
                // any other non-null type.
                return (ValueWrapper) obj;
            // Registers two handlers on the scope, first under the action key and then under the
            // state key.
            case 5:
                ((SerialScope) obj).getClass();
                ((SerialScope) obj).register(ScopeKeys.ACTION_KEY, new ActionHandler(3, null));
                ((SerialScope) obj).register(ConfigKeys.STATE_KEY, new StateCheckContinuation(2, null, 0));
                return Unit.INSTANCE;
            // Cases 6 and 7 mirror each other: 6 turns a KeyWrapper-keyed entry into a name-keyed
            // KeyValue, and 7 wraps a String key in a new KeyWrapper, e.g. entry id to 3 becomes
            // KeyValue(KeyWrapper(id), 3).
            case 6:
                ((Map.Entry) obj).getClass();
                String name = ((KeyWrapper) ((Map.Entry) obj).getKey()).name;
                Object value = ((Map.Entry) obj).getValue();
                return new KeyValue(name, value);
            case 7:
                ((Map.Entry) obj).getClass();
                String keyName = (String) ((Map.Entry) obj).getKey();
                keyName.getClass();
                KeyWrapper wrapper = new KeyWrapper(keyName);
                Object value2 = ((Map.Entry) obj).getValue();
                return new KeyValue(wrapper, value2);
            // Cases 8 and 9 do the same conversion for a bare key: the name out of a KeyWrapper,
            // or a String into a new one.
            case 8:
                ((KeyWrapper) obj).getClass();
                return ((KeyWrapper) obj).name;
            case 9:
                ((String) obj).getClass();
                return new KeyWrapper((String) obj);
            case 10:
                ((HttpMethod) obj).getClass();
                return Integer.valueOf(((HttpMethod) obj).name.length());
            // Cases 11 and 19 are type filters: the argument comes back only when it is that
            // dispatcher type, and null otherwise, never an exception.
            case 11:
                if (obj instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) obj;
                }
                return null;
            case 12:
                ((PropertyEntry) obj).getClass();
                // Builds a tab-indented assignment line, using the fallback when value is null;
                // name a, value null and fallback b give a tab followed by a = b.
                StringBuilder builder = new StringBuilder("\t");
                builder.append(((PropertyEntry) obj).name);
                builder.append(" = ");
                builder.append(((PropertyEntry) obj).value == null ? ((PropertyEntry) obj).fallback : ((PropertyEntry) obj).value);
                return builder.toString();
            // Turns the preference off and appends one new PendingTask to its task list.
            case 13:
                ((CharsetPreference) obj).enabled = false;
                PendingTask task = new PendingTask(2, null);
                ((CharsetPreference) obj).tasks.add(task);
                return Unit.INSTANCE;
            // Asks the scope owner's lifecycle to run a new Callback once it is at least ACTIVE.
            case 14:
                ((SerialScope) obj).getClass();
                ((SerialScope) obj).owner.lifecycle.runWhenAtLeast(ScopeState.ACTIVE, new Callback(3, null));
                return Unit.INSTANCE;
            case 15:
                // The delayed notifications are decrypted and parsed once, then cached on the store.
                ((NotificationStore) obj).getClass();
                // A non-null cached list is reused without touching storage; each call still
                // returns a new list from toList, never the cached one itself.
                List delayed = ((NotificationStore) obj).delayedNotifications;
                if (delayed != null) {
                    result = CollectionsKt.toList(delayed);
                } else {
                    NotificationStore store = (NotificationStore) obj;
                    String encoded = store.preferences.readString("delayed_inapp_notifs_cs", "");
                    // Missing or blank stored text skips decryption and caches an empty list, so
                    // later calls do not read preferences again.
                    if (encoded != null && !StringsKt.isBlank(encoded)) {
                        try {
                            encoded = store.cipher.decrypt(encoded);
                            JSONArray array = new JSONArray(encoded);
                            List items = new ArrayList();
                            int length = array.length();
                            while (index < length) {
                                Object item = array.get(index);
                                // Array entries that are not JSON objects are skipped, so an array
                                // holding one object and one number yields a one-item list.
                                if (item instanceof JSONObject) {
                                    items.add(item);
                                }
                                index++;
                            }
                            delayed = items;
                        } catch (Exception e) {
                            delayed = CollectionsKt.emptyList();
                        }
                    } else {
                        delayed = CollectionsKt.emptyList();
                    }
                    // Caching happens on every path, failure included, so the stored text is read
                    // at most once while this field stays non-null.
                    store.delayedNotifications = delayed;
                    result = CollectionsKt.toList(delayed);
                }
                return result;
            case 16:
                ((JSONObject) obj).getClass();
                // A missing priority defaults to 1.
                return Integer.valueOf(((JSONObject) obj).optInt("priority", 1));
            case 17:
                ((JSONObject) obj).getClass();
                // A missing ti falls back to the current time in whole seconds as a string, e.g.
                // 12345 ms becomes 12; the default is computed even when the key exists.
                return ((JSONObject) obj).optString("ti", String.valueOf(new Date().getTime() / 1000));
            case 18:
                // The notifications are decrypted and parsed once, then cached on the store.
                ((NotificationStore) obj).getClass();
                List stored = ((NotificationStore) obj).notifications;
                if (stored != null) {
                    result = CollectionsKt.toList(stored);
                } else {
                    NotificationStore store = (NotificationStore) obj;
                    // Same flow as case 15, but it reads the inapp_notifs_cs preference and caches
                    // into notifications.
                    String encoded = store.preferences.readString("inapp_notifs_cs", "");
                    if (encoded != null && !StringsKt.isBlank(encoded)) {
                        try {
                            encoded = store.cipher.decrypt(encoded);
                            JSONArray array = new JSONArray(encoded);
                            List items = new ArrayList();
                            int length = array.length();
                            while (index < length) {
                                Object item = array.get(index);
                                if (item instanceof JSONObject) {
                                    items.add(item);
                                }
                                index++;
                            }
                            stored = items;
                        } catch (Exception e) {
                            stored = CollectionsKt.emptyList();
                        }
                    } else {
                        stored = CollectionsKt.emptyList();
                    }
                    store.notifications = stored;
                    result = CollectionsKt.toList(stored);
                }
                return result;
            case 19:
                if (obj instanceof ExecutorCoroutineDispatcher) {
                    return (ExecutorCoroutineDispatcher) obj;
                }
                return null;
            case 20:
                ((ImageResult) obj).getClass();
                ResultType resultType = ((ImageResult) obj).type;
                // Only the result type that the switch map sends to 1 yields a Pair of bitmap and
                // bytes; any other type returns null, and a null bitmap or byte array throws from
                // getClass.
                if (SwitchMaps.$SwitchMap$unnamed$ResultType[resultType.ordinal()] == 1) {
                    Bitmap bitmap = ((ImageResult) obj).bitmap;
                    bitmap.getClass();
                    byte[] data = ((ImageResult) obj).bytes;
                    data.getClass();
                    pairResult = new Pair(bitmap, data);
                }
                return pairResult;
            case 21:
                ((Map) obj).getClass();
                return Unit.INSTANCE;
            case 22:
                ((Pair) obj).getClass();
                return Unit.INSTANCE;
            case 23:
                ((Pair) obj).getClass();
                return Unit.INSTANCE;
            case 24:
                ((Pair) obj).getClass();
                return Unit.INSTANCE;
            case 25:
                ((Pair) obj).getClass();
                return Unit.INSTANCE;
            case 26:
                ((Pair) obj).getClass();
                // The only Pair case with an effect; cases 22 to 25 return without touching the
                // pair.
                StatusFlows.setStatus((Pair) obj, LoadStatus.IN_PROGRESS);
                return Unit.INSTANCE;
            case 27:
                CorruptionError error = (CorruptionError) obj;
                error.getClass();
                // Logs the corruption and returns EncryptionProvider.DEFAULT as the replacement
                // value instead of throwing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", error);
                return EncryptionProvider.DEFAULT;
            case 28:
                // Each listener runs in list order while Listeners.lock is held, so other code
                // synchronizing on that lock waits until all have finished; the size is read once
                // before the loop.
                synchronized (Listeners.lock) {
                    List<? extends Function1> list = Listeners.listeners;
                    int size = list.size();
                    while (index < size) {
                        list.get(index).invoke(obj);
                        index++;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Keeps only today's date in every set-valued preference, drops the others
                // and stores how many were kept.
                MutablePreferences prefs = (MutablePreferences) obj;
                // The count key is handled after the loop so that it reflects only the sets that
                // kept today's date.
                PreferenceKey countKey = DateKeys.ACTIVE_COUNT_KEY;
                Map values = prefs.preferencesMap;
                long count = 0;
                for (Object item : prefs.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (entry.getValue() instanceof Set) {
                        PreferenceKey key = (PreferenceKey) entry.getKey();
                        Set<String> set = (Set) entry.getValue();
                        // Today is formatted afresh for every entry from the current time.
                        String today = DateKeys.formatDate(System.currentTimeMillis());
                        // A set without today is removed outright rather than left empty.
                        if (!set.contains(today)) {
                            key.getClass();
                            prefs.checkMutable();
                            values.remove(key);
                        } else {
                            // Otherwise the set is replaced by an unmodifiable one-element set
                            // holding only today, e.g. {yesterday, today} becomes {today}.
                            Object[] elements = {today};
                            HashSet singleton = new HashSet(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!singleton.add(element)) {
                                Failures.illegalArgument(Texts.prefixed(element, "duplicate element: "));
                                return null;
                            }
                            prefs.set(key, Collections.unmodifiableSet(singleton));
                            count++;
                        }
                    }
                }
                // With zero kept sets the count key is removed instead of storing 0; e.g. two of
                // three sets containing today leave count 2.
                if (count == 0) {
                    countKey.getClass();
                    prefs.checkMutable();
                    values.remove(countKey);
                } else {
                    prefs.set(countKey, count);
                }
                // Every path of this case returns null rather than Unit.
                return null;
        }
    }
}
