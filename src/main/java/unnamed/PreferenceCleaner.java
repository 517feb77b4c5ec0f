/*
 * Picks preference keys for deletion and runs key work as coroutine jobs. Two TimestampStores each
 * give SharedPreferences holding a long timestamp per key. collectUnusedKeys takes a Kotlin-style
 * default mask, selects keys that are neither in the given list nor newer than now, and passes
 * them to scheduleDeletion, which launches a job on the IO scheduler and records it in
 * jobRegistry. processKeys launches a ProcessKeysTask in the held WorkScope and records it in that
 * scope's jobs. The static result cache is written only under lock.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class PreferenceCleaner {

    public final JobRegistry jobRegistry;
    public final WorkScope scope;
    public final TimestampStore prefsProvider;
    public final TimestampStore storage;
    /**
     * Fourteen days in milliseconds, computed once when the class loads.
     */
    public static final long retentionMillis;
    public static final LinkedHashSet pendingKeys;
    public static final HashMap resultCache;
    public static final Object lock;

    static {
        TimeSpanCompanion companion = TimeSpan.companion;
        retentionMillis = TimeSpan.toMillis(MediaUtils.intToDuration(14, kotlin.time.DurationUnit.DAYS));
        pendingKeys = new LinkedHashSet();
        resultCache = new HashMap();
        lock = new Object();
    }

    public PreferenceCleaner(JobRegistry registry, WorkScope scope, TimestampStore index, TimestampStore wrapper, BackgroundHandle background) {
        this.jobRegistry = registry;
        this.scope = scope;
        this.prefsProvider = index;
        this.storage = wrapper;
    }

    // ----------------
    // collectUnusedKeys
    // ----------------
    public static void collectUnusedKeys(PreferenceCleaner preferenceCleaner,
                                  List keys,
                                  long now,
                                  Set knownKeys,
                                  int i) {
        TimestampStore prefsProvider = preferenceCleaner.prefsProvider;
        TimestampStore storage = preferenceCleaner.storage;
        // Bits of i choose defaults: 1 empties keys, 2 uses the current time, 4 rebuilds knownKeys
        // from both stores; with i = 7 every stored key older than now is scheduled.
        if ((i & 1) != 0) {
            keys = CollectionsKt.emptyList();
        }
        if ((i & 2) != 0) {
            now = System.currentTimeMillis();
        }
        if ((i & 4) != 0) {
            SharedPreferences sp = storage.source.getPreferences();
            // A missing SharedPreferences counts as empty, so that store adds no keys.
            Map<String, ?> storageMap = (sp != null) ? sp.getAll() : MapDefaults.emptyMap();
            Set s = (storageMap != null) ? storageMap.keySet() : null;
            if (s == null) {
                s = EmptySetHolder.INSTANCE;
            }
            SharedPreferences sp2 = prefsProvider.source.getPreferences();
            Map<String, ?> all = (sp2 != null) ? sp2.getAll() : MapDefaults.emptyMap();
            Set keys2 = (all != null) ? all.keySet() : null;
            if (keys2 == null) {
                keys2 = EmptySetHolder.INSTANCE;
            }
            // The union lists the storage keys first and adds the provider keys after them, with
            // duplicates kept once.
            knownKeys = kotlin.collections.SetsKt.plus(s, (Iterable) keys2);
        }
        List<String> list = keys;
        int capacity = 16;
        // The map is sized from the list size by MapSizing.mapCapacity, but never below 16.
        int mapCapacity = MapSizing.mapCapacity(CollectionUtils.collectionSizeOrDefault(list, 10));
        if (mapCapacity >= 16) {
            capacity = mapCapacity;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (String item : list) {
            // Each key maps to itself; the map is used only for membership, and duplicate keys
            // collapse to one entry.
            linkedHashMap.put(item, item);
        }
        Set mutable = CollectionsKt.toMutableSet(knownKeys);
        ArrayList arrayList = new ArrayList();
        for (Object key : mutable) {
            String it = (String) key;
            boolean inDef = linkedHashMap.containsKey(it);
            long configModified = 0L;
            SharedPreferences sp = storage.source.getPreferences();
            // A key with no timestamp in a store reads as 0 there.
            long storageModified = (sp != null) ? sp.getLong(it, 0L) : 0L;
            SharedPreferences sp2 = prefsProvider.source.getPreferences();
            if (sp2 != null) {
                configModified = sp2.getLong(it, 0L);
            }
            // A key is stale only when now is strictly later than the newer timestamp; with now
            // 1000 and timestamps 400 and 1000 it is kept.
            boolean modified = now > Math.max(storageModified, configModified);
            if (!inDef && modified) {
                arrayList.add(key);
            }
        }
        List<String> deletionList = arrayList;
        // Deletion is scheduled even when the list is empty.
        preferenceCleaner.scheduleDeletion(deletionList);
    }

    public static void putResult(Pair pair, ProgressState result) {
        LinkedHashSet set = pendingKeys;
        // With no registered entries the result is not cached at all.
        if (set.isEmpty()) return;

        synchronized (lock) {
            resultCache.put(pair.getFirst(), result);
            // Any registered entry fails: a null one with a null pointer, any other with a failed cast
            Iterator iterator = set.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // ----------------
    // scheduleDeletion
    // ----------------
    public final void scheduleDeletion(List<String> keys) {
        // The job runs in a new scope on the IO scheduler, not in the held WorkScope.
        IndexedCallback callback = new IndexedCallback(PreferenceCleaner.this, 8);
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IndexedTask(keys, jobRegistry, callback, null, 5));
        // Adding the job to the registry lets it be tracked after this method returns.
        jobRegistry.jobs.add(job);
    }

    public final void processKeys(ArrayList keys,
                                  Function1 map,
                                  Function1 sort,
                                  Function1 finalize) {
        // sort and finalize reach the task only through these wrappers, while map is passed to it
        // directly.
        LambdaDispatcher resultCallback = new LambdaDispatcher(1, this, sort);
        MetaCallback metaCallback = new MetaCallback(this, finalize);
        IndexedAction analyticsCallback = new IndexedAction(this, 26);
        IndexedCallback configLoader = new IndexedCallback(scope, 7);

        // The job runs in the held scope's coroutine scope and context and is added to that
        // scope's job list.
        Job op = BuildersKt.launch(scope.coroutineScope, scope.context, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessKeysTask(keys, scope, map, analyticsCallback, configLoader, resultCallback, metaCallback, null));
        scope.jobs.add(op);
    }
}
