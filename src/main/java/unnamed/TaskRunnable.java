/*
 * Packs an integer kind with two argument objects so a single Runnable type can carry many
 * different deferred actions. run() switches on kind, casts the stored objects to the types that
 * branch needs, and carries the action out. Most kinds just forward to an ad, player, work or
 * platform class. The rest do the work inline: a run that always reports completion, a bounded
 * batch cache, work cancellation by id or by tag, a one-time provider hand-off, a lazily resolved
 * provider list and a fan-out of match results. Kind 8 changes static ListCache state, and kinds
 * 27 and 28 change shared objects under their locks.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.LongSparseArray;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.lormetix.adn.w.A;
import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.clevertap.unity.BackgroundExecutor;
import com.clevertap.unity.Function;
import com.five_corp.ad.AdLoader;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.inject.Provider;
import com.ironsource.Ae;
import com.ironsource.Cf;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.platform.AndroidPlatform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores kind and both arguments; run() later casts first and second to whatever its kind's
     * branch expects.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores kind, first and second just as the constructor above does.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public TaskRunnable(TaskHolder taskHolder, int kind, ListenableFuture listenableFuture) {
        // Kind is fixed at 3 here, so run() always passes listenableFuture to
        // taskHolder.setFuture.
        this.kind = 3;
        this.first = taskHolder;
        this.second = listenableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case assumes a particular pair of types in first and second. A task built with the
        // wrong objects for its kind fails with ClassCastException when it runs, not when it is
        // created.
        switch (kind) {
            case 0:
                ((com.lormetix.adn.p.A) this.first).b((A) this.second);
                return;
            case 1:
                AdLoader.a((AdLoader.CollectSignalCallback) this.first, (com.five_corp.ad.internal.util.b) this.second);
                return;
            case 2:
                Ae.j((com.ironsource.re) this.first, (IronSourceError) this.second);
                return;
            // Kinds 3 and 4 both act on a TaskHolder: 3 gives it a future and 4 completes it with
            // a result.
            case 3:
                ((TaskHolder) this.first).setFuture((ListenableFuture) this.second);
                return;
            case 4:
                ((TaskHolder) this.first).complete((TaskResult) this.second);
                return;
            case 5:
                SparseArrayTasks.apply((SemanticsAccessibilityDelegate) this.first, (LongSparseArray) this.second);
                return;
            case 6:
                AndroidPlatform.a((AndroidPlatform) this.first, (PlatformCallback) this.second);
                return;
            case 7:
                TaskTracker tracker = (TaskTracker) this.first;
                Runnable runnable = (Runnable) this.second;
                // The tracker is told the task is done even when the runnable throws, and the
                // exception still reaches whoever called run().
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.onTaskDone();
                }
            case 8:
                Integer num = (Integer) this.first;
                List list = (List) this.second;
                // Fails with NullPointerException on a null list before the cache is touched.
                list.getClass();
                // Codes in the tracked set fill the cache; every fifth time it is cleared instead.
                if (!CollectionsKt.contains(ListCache.ignoredCodes, num) && CollectionsKt.contains(ListCache.trackedCodes, num)) {
                    // Trace: while batchCount is 0 to 4, each qualifying call prepends the whole
                    // list and counts up. After five adds batchCount is 5, and the sixth
                    // qualifying call empties the cache and resets the count to 0.
                    if (ListCache.batchCount >= 5) {
                        ListCache.items().clear();
                        ListCache.batchCount = 0;
                    } else {
                        // Inserting at index 0 puts the newest batch ahead of older ones while
                        // keeping each batch's own order.
                        ListCache.items().addAll(0, list);
                        ListCache.batchCount++;
                    }
                }
                return;
            case 9:
                AppLovinAdServiceImpl.e((AppLovinAdLoadListener) this.first, (com.applovin.impl.sdk.ad.b) this.second);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;
            case 11:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.first, (Long) this.second);
                return;
            case 12:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.first, (com.applovin.impl.p2) this.second);
                return;
            case 13:
                ApsAdViewImpl.e((ApsAdViewImpl) this.first, (String) this.second);
                return;
            case 14:
                ApsAdViewWebBridge.a((ApsAdViewWebBridge) this.first, (String) this.second);
                return;
            case 15:
                EventDispatcherOwner playerRelay = (EventDispatcherOwner) this.first;
                androidx.media3.common.b format = (androidx.media3.common.b) this.second;
                PlayerComponentListener playerListener = (PlayerComponentListener) playerRelay.listener;
                PlayerImpl playerCore = playerListener.player;
                // The format is stored on the player before event 1009 is dispatched with the
                // current event time.
                playerCore.currentFormat = format;
                PlaybackAnalytics dispatcher = (PlaybackAnalytics) playerCore.analytics;
                dispatcher.dispatchEvent(dispatcher.currentEventTime(), 1009, new ExtractorFactory(10));
                return;
            case 16:
                EventDispatcherOwner mediaRelay = (EventDispatcherOwner) this.first;
                com.google.android.exoplayer2.Format formatInfo = (com.google.android.exoplayer2.Format) this.second;
                // Same steps as kind 15 for the other Format type, differing only in the argument
                // passed to ExtractorFactory.
                PlayerComponentListener mediaListener = (PlayerComponentListener) mediaRelay.listener;
                PlayerImpl mediaCore = mediaListener.player;
                mediaCore.currentFormat = formatInfo;
                PlaybackAnalytics mediaDispatcher = (PlaybackAnalytics) mediaCore.analytics;
                mediaDispatcher.dispatchEvent(mediaDispatcher.currentEventTime(), 1009, new ExtractorFactory(21));
                return;
            case 17:
                BackgroundExecutor.c((Function.Consumer) this.first, this.second);
                return;
            case 18:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.first, (AdAsset) this.second);
                return;
            case 19:
                BiddingBaseManager.a((BiddingBaseManager) this.first, (BiddingSignals) this.second);
                return;
            case 20:
                BiddingBaseManager.b((BiddingBaseManager) this.first, (String) this.second);
                return;
            case 21:
                WorkProcessor workManagerHandle = (WorkProcessor) this.first;
                // The UUID is converted to its string form because WorkCanceller.cancel takes a
                // string id; a null result throws before cancelling.
                String uuid = ((UUID) this.second).toString();
                uuid.getClass();
                WorkCanceller.cancel(workManagerHandle, uuid);
                return;
            case 22:
                // Cancels every unfinished work item tagged for offline ping sending.
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkProcessor workManagerHandle2 = (WorkProcessor) this.second;
                WorkSpecQueries queries = new WorkSpecQueries(workDatabase);
                queries.getClass();
                // The single placeholder is bound to the tag on the next line, and rows whose
                // state is 2, 3 or 5 are left out.
                BoundQuery acquire = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                acquire.bindString(1, "offline_ping_sender_work");
                androidx.room.RoomDatabase database = (WorkDatabase_Impl) queries.database;
                // Runs Room's check against being inside a suspending transaction before the
                // blocking query.
                database.assertNotSuspendingTransaction();
                Cursor query = database.query(acquire);
                ArrayList ids;
                try {
                    // All ids are read into memory first. The cursor is closed and the query
                    // released in the finally block even if reading fails, and only after that are
                    // the items cancelled.
                    ids = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ids.add(query.getString(0));
                    }
                } finally {
                    query.close();
                    acquire.release();
                }
                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    WorkCanceller.cancel(workManagerHandle2, (String) it.next());
                }
                return;
            case 23:
                Cf.b((com.ironsource.dg) this.first, (com.ironsource.environment.thread.a) this.second);
                return;
            case 24:
                ((InitCleverTapIdListener) this.first).onInitCleverTapID((String) this.second);
                return;
            case 25:
                String eventName = (String) this.first;
                Bundle bundle = (Bundle) this.second;
                // Once any earlier call has failed for AppEventType, later events are dropped
                // silently.
                if (CrashShield.failedClasses.contains(AppEventType.class)) {
                    return;
                }
                try {
                    eventName.getClass();
                    Context context = com.facebook.y.a();
                    context.getClass();
                    new com.facebook.appevents.m(context, null).e(eventName, bundle);
                    return;
                } catch (Throwable th2) {
                    CrashShield.markFailed(AppEventType.class, th2);
                    return;
                }
            case 26:
                ComponentActivityBackInvoker.addObserverForBackInvoker((ComponentActivity) this.first, (OnBackPressedDispatcher) this.second);
                return;
            case 27:
                LazyProvider lazyProvider = (LazyProvider) this.first;
                Provider provider = (Provider) this.second;
                // This hand-off may happen only once. The first call finds the UNINITIALIZED
                // marker, and later calls reach Assertions2.fail.
                if (lazyProvider.provider == LazyProvider.UNINITIALIZED) {
                    com.google.firebase.inject.Deferred.DeferredHandler callback;
                    synchronized (lazyProvider) {
                        // Taking and clearing the pending callback and storing the provider happen
                        // in one locked step. The handler itself runs after the lock is released.
                        callback = lazyProvider.pendingCallback;
                        lazyProvider.pendingCallback = null;
                        lazyProvider.provider = provider;
                    }
                    callback.handle(provider);
                    return;
                }
                Assertions2.fail("provide() can be called only once.");
                return;
            case 28:
                ProviderList providerList = (ProviderList) this.first;
                Provider provider2 = (Provider) this.second;
                synchronized (providerList) {
                    // While items is null, providers are queued unresolved in pending. Once items
                    // exists, each provider is resolved with get() at once and its value added,
                    // all under the same lock.
                    if (providerList.items == null) {
                        providerList.pending.add(provider2);
                    } else {
                        providerList.items.add(provider2.get());
                    }
                }
                return;
            default:
                // Any kind above 28 or below 0 lands here. Each entry's matcher tests diffs.value,
                // and the entry's receiver gets Found with the matcher's current value on a match,
                // or the shared NotFound instance otherwise.
                List entries = (List) this.first;
                Diffs diffs = (Diffs) this.second;
                Iterator entryIterator = entries.iterator();
                while (entryIterator.hasNext()) {
                    MatchEntry entry = (MatchEntry) entryIterator.next();
                    Object value = diffs.value;
                    EntryMatcher matcher = entry.matcher;
                    MatchOutcome found = matcher.matches(value) ? new Found(matcher.currentValue()) : NotFound.INSTANCE;
                    entry.target.getReceiver().send(found);
                }
                return;
        }
    }
}
