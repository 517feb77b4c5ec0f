/*
 * Packs one target, two arguments and a case number into a Runnable, so a single class can carry
 * many different deferred calls. run selects the call by caseId. Most cases cast the three fields
 * to the types that case needs and pass them to one method. Several cases hold their whole body
 * inline. If the field types do not match the case, run fails with a ClassCastException. Any
 * caseId outside 0 to 28 goes to the default session dispatch. All fields are final, so each run
 * of an instance makes the same call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.lormetix.adn.managers.LormeTixAdSdk;
import com.lormetix.adn.managers.LormeTixAdSdkInitConfig;
import com.lormetix.adn.managers.OnStartListener;
import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver;
import com.clevertap.unity.BackgroundExecutor;
import com.clevertap.unity.Function;
import com.five_corp.ad.AdLoader;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.iab.omid.library.amazon5.adsession.FriendlyObstructionPurpose;
import com.ironsource.Ae$a;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ThreadPoolExecutor;

import net.codestage.actk.androidnative.CodeHashCallback;
import net.codestage.actk.androidnative.CodeHashGenerator;

import org.json.JSONArray;

public final class RunnableDispatcher implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 28 have their own cases; any other value, negatives
     * included, takes the default branch.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * None of the three slots has a fixed meaning; each case casts them to its own types.
     */
    public final Object target;

    /**
     * The parameters come in the order target, firstArg, secondArg, caseId, which is not the order
     * the fields are declared in; callers must match this order.
     */
    public RunnableDispatcher(Object target, Object firstArg, Object secondArg, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Each case returns as soon as its work is done, so no branch falls through into the next.
        switch (this.caseId) {
            case 0:
                ((AdLoader) this.target).b((com.five_corp.ad.i) this.firstArg, (com.five_corp.ad.internal.context.h) this.secondArg);
                return;
            case 1:
                ((LormeTixAdSdk) this.target).a((OnStartListener) this.firstArg, (LormeTixAdSdkInitConfig) this.secondArg);
                return;
            case 2:
                Ae$a.c((com.ironsource.re) this.target, (com.ironsource.ne) this.firstArg, (com.ironsource.d9) this.secondArg);
                return;
            case 3:
                // Here target holds an error reason that is passed as an argument, not an object
                // whose method is called.
                AnalyticsClient.d((Sdk.SDKError.Reason) this.target, (String) this.firstArg, (LogEntry) this.secondArg);
                return;
            case 4:
                // The argument order is swapped here: secondArg is the ad and firstArg the
                // listener, while in case 5 the error is firstArg and the listener is secondArg.
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) this.target, (AppLovinAd) this.secondArg, (AppLovinAdLoadListener) this.firstArg);
                return;
            case 5:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.target, (AppLovinError) this.firstArg, (AppLovinAdLoadListener) this.secondArg);
                return;
            case 6:
                ApsAdViewImpl.f((ApsAdViewImpl) this.target, (String) this.firstArg, (ValueCallback) this.secondArg);
                return;
            case 7:
                // secondArg is passed without a cast, so it may hold any object.
                ApsAsyncUtil.a((ApsAsyncUtil.ApsExecutionListener) this.target, (ApsResult) this.firstArg, this.secondArg);
                return;
            case 8:
                AssetDownloader.a((DownloadRequest) this.target, (AssetDownloader) this.firstArg, (AssetDownloadListener) this.secondArg);
                return;
            case 9:
                BackgroundExecutor.a((BackgroundExecutor) this.target, (Function.Producer) this.firstArg, (Function.Consumer) this.secondArg);
                return;
            case 10: {
                CTFirebaseMessagingReceiver receiver = (CTFirebaseMessagingReceiver) this.target;
                Context context = (Context) this.firstArg;
                BaseBundle extras = (Bundle) this.secondArg;
                int receiverFlag = CTFirebaseMessagingReceiver.f;
                // Flushes the queued events of the account named in the push payload.
                try {
                    AccountInstance instance = AccountInstance.fromAccountId(context, extras.getString("wzrk_acct_id", ""));
                    // A null instance skips the flush, but control still reaches the finally
                    // block.
                    if (instance != null) {
                        QueueFlusher.flushSync(instance, context, "CTRM#flushQueueSync", "PI_R");
                    }
                } catch (Exception exception) {
                    // An exception from the lookup or the flush, including one from a null extras
                    // bundle, is logged here and not rethrown.
                    EventLogger.logTaggedError("CTRM", "Failed executing CTRM flushQueueSync thread.", exception);
                } finally {
                    // Runs on every path out of the try, so the receiver is told the flush is done
                    // whether or not it succeeded.
                    receiver.a("flush from receiver is done!");
                }
                return;
            }
            case 11: {
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                String name = (String) this.firstArg;
                WorkProcessor processor = (WorkProcessor) this.secondArg;
                WorkSpecQueries queries = new WorkSpecQueries(workDatabase);
                queries.getClass();
                // Looks up the unfinished work specs with the given name and cancels each of them.
                BoundQuery query = BoundQuery.acquire(1,
                        "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                query.bindString(1, name);
                QueryDatabase database = new QueryDatabase((WorkDatabase_Impl) queries.database);
                database.ensureReady();
                Cursor cursor = database.query(query);
                ArrayList<String> ids;
                try {
                    // The initial capacity equals the row count, so adding every id never has to
                    // grow the list.
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    // The cursor is closed and the bound query released even if reading throws,
                    // and both happen before any cancellation begins.
                    cursor.close();
                    query.release();
                }
                // Cancellation works from the plain list after the cursor is closed; if no rows
                // matched, nothing is cancelled.
                for (String id : ids) {
                    WorkCanceller.cancel(processor, id);
                }
                return;
            }
            case 12:
                CodeHashGenerator.d((ExecutorCompletionService) this.target, (Handler) this.firstArg, (CodeHashCallback) this.secondArg);
                return;
            case 13:
                CrashlyticsCore.i((CrashlyticsCore) this.target, (Throwable) this.firstArg, (Map) this.secondArg);
                return;
            case 14:
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.target, (Placement) this.firstArg, (Response) this.secondArg);
                return;
            case 15:
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.target, (View) this.firstArg, (FriendlyObstructionPurpose) this.secondArg);
                return;
            case 16: {
                FontRequestCreator creator = (FontRequestCreator) this.target;
                Assertions callback = (Assertions) this.firstArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.secondArg;
                try {
                    EmojiConfig config = FontConfigFactory.create(creator.context);
                    if (config == null) {
                        // A device with no font provider ends up here, and the catch below turns
                        // this into a failure report.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader fontLoader = (FontMetadataLoader) (MetadataLoader) config.loader;
                    // The executor is stored under the loader's own lock before load is called, so
                    // it is in place when loading begins.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    ((MetadataLoader) config.loader).load(new LoaderCallback(callback, executor));
                } catch (Throwable throwable) {
                    // On any throwable, the missing provider included, the callback is failed and
                    // the given executor is shut down. On success the executor is not shut down
                    // here; it is passed to LoaderCallback.
                    callback.fail(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 17: {
                IntentHandler handler = (IntentHandler) this.target;
                Intent intent = (Intent) this.firstArg;
                TaskCompletionSource completion = (TaskCompletionSource) this.secondArg;
                try {
                    handler.handleIntent(intent);
                } finally {
                    // The task is completed with a null result even if handleIntent throws, so
                    // anything waiting on it is released; the exception still propagates out of
                    // run.
                    completion.setResult(null);
                }
                return;
            }
            case 18: {
                PushService service = (PushService) this.target;
                Context context = (Context) this.firstArg;
                JSONArray payload = (JSONArray) this.secondArg;
                ((PushProcessor) service.processor).process(context, 3, payload, null, false);
                return;
            }
            case 19:
                FirebaseMessaging.a((FirebaseMessaging) this.target, (TaskCompletionSource) this.firstArg, (Store.Token) this.secondArg);
                return;
            case 20:
                ImageViewUtils.e((com.applovin.impl.sdk.l) this.target, (Bitmap) this.firstArg, (ImageView) this.secondArg);
                return;
            case 21: {
                ReflectiveInvoker invoker = (ReflectiveInvoker) this.target;
                ProxyArgs proxyArgs = (ProxyArgs) this.firstArg;
                Runnable callback = (Runnable) this.secondArg;
                // Skipped once this class has failed before.
                if (!CrashShield.failedClasses.contains(ReflectiveInvoker.class)) {
                    try {
                        Object[] args = new Object[2];
                        Class[] interfaces = new Class[1];
                        // Builds a proxy that implements callbackClass, using that interface's
                        // class loader, and sends its calls to ProxyHandler with the invoker, the
                        // arguments and the callback.
                        Object proxy = Proxy.newProxyInstance((interfaces[0] = invoker.callbackClass).getClassLoader(), interfaces,
                                new ProxyHandler(invoker, proxyArgs, callback));
                        Class targetClass = invoker.targetClass;
                        Method registerMethod = invoker.registerMethod;
                        Object instance = invoker.getTarget();
                        args[0] = proxyArgs.payload;
                        args[1] = proxy;
                        // Calls the register method reflectively on the target, passing the
                        // payload and then the proxy.
                        Assertions.invokeMethod(targetClass, registerMethod, instance, args);
                    } catch (Throwable throwable) {
                        // Any throwable from building the proxy or registering is given to
                        // markFailed and does not escape run.
                        CrashShield.markFailed(ReflectiveInvoker.class, throwable);
                    }
                }
                return;
            }
            case 22: {
                ReflectiveCall call = (ReflectiveCall) this.target;
                ProxyArgs proxyArgs = (ProxyArgs) this.firstArg;
                Runnable callback = (Runnable) this.secondArg;
                // Skipped once this class has failed before.
                if (!CrashShield.failedClasses.contains(ReflectiveCall.class)) {
                    try {
                        Object[] args = new Object[2];
                        Class[] interfaces = new Class[1];
                        Object proxy = Proxy.newProxyInstance((interfaces[0] = call.callbackClass).getClassLoader(), interfaces,
                                new ArgsProxyHandler(call, new Object[]{proxyArgs, callback}, 1));
                        Class targetClass = call.targetClass;
                        Method registerMethod = call.registerMethod;
                        Object instance = call.getTarget();
                        // The first registration argument is converted from proxyArgs, not taken
                        // from its payload field as case 21 does.
                        args[0] = call.convert(proxyArgs);
                        args[1] = proxy;
                        Assertions.invokeMethod(targetClass, registerMethod, instance, args);
                    } catch (Throwable throwable) {
                        CrashShield.markFailed(ReflectiveCall.class, throwable);
                    }
                }
                return;
            }
            case 23:
                LoadOperationState.b((LoadOperationState) this.target, (UnityAds.UnityAdsLoadError) this.firstArg, (String) this.secondArg);
                return;
            case 24:
                MaxAdViewImpl.l((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.ads.a.a_2) this.firstArg, (com.applovin.impl.i) this.secondArg);
                return;
            case 25:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) this.target, (com.applovin.impl.e3) this.firstArg, (MaxAd) this.secondArg);
                return;
            case 26:
                MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b) this.target, (String) this.firstArg, (MaxError) this.secondArg);
                return;
            case 27: {
                PlaybackUpdater updater = (PlaybackUpdater) this.target;
                ByteOutputBuffer buffer = (ByteOutputBuffer) this.firstArg;
                PeriodId readingPeriod = (PeriodId) this.secondArg;
                PeriodAnalyticsSink sink = updater.listener;
                TrackSelectionList queue = buffer.getItems();
                PeriodAnalyticsCollector collector = (PeriodAnalyticsCollector) sink;
                PeriodQueueTracker tracker = collector.queueTracker;
                PlaybackPlayer player = collector.player;
                // These getClass calls act as null checks: a null player or tracker throws here,
                // before any tracker state changes.
                player.getClass();
                tracker.getClass();
                tracker.queue = ImmutableSequence.copyOf(queue);
                // If the queue is empty, playing and reading keep their old values. Otherwise the
                // head of the queue becomes playing, and readingPeriod, after its own null check,
                // becomes reading.
                if (!queue.isEmpty()) {
                    tracker.playing = (PeriodId) queue.get(0);
                    readingPeriod.getClass();
                    tracker.reading = readingPeriod;
                }
                // current is worked out only when it is null; a value that is already set is kept.
                if ((PeriodId) tracker.current == null) {
                    tracker.current = PeriodQueueTracker.findCurrentPeriod(player, (ImmutableSequence) tracker.queue,
                            (PeriodId) tracker.playing, (PeriodHolder) tracker.period);
                }
                // The tracker is refreshed against the player's current timeline last, after
                // queue, playing, reading and current have been set.
                tracker.updatePeriodQueue(player.getCurrentTimeline());
                return;
            }
            // The same steps as case 27, using window ids, a Player, and the window versions of
            // the lookup and the update.
            case 28: {
                PlaybackSynchronizer synchronizer = (PlaybackSynchronizer) this.target;
                ByteOutputBuffer buffer = (ByteOutputBuffer) this.firstArg;
                WindowId readingWindow = (WindowId) this.secondArg;
                WindowAnalyticsSink sink = synchronizer.listener;
                TrackSelectionList queue = buffer.getItems();
                WindowAnalyticsCollector collector = (WindowAnalyticsCollector) sink;
                PeriodQueueTracker tracker = collector.queueTracker;
                Player player = collector.player;
                player.getClass();
                tracker.getClass();
                tracker.queue = ImmutableSequence.copyOf(queue);
                if (!queue.isEmpty()) {
                    tracker.playing = (WindowId) queue.get(0);
                    readingWindow.getClass();
                    tracker.reading = readingWindow;
                }
                if ((WindowId) tracker.current == null) {
                    tracker.current = PeriodQueueTracker.findCurrentWindow(player, (ImmutableSequence) tracker.queue,
                            (WindowId) tracker.playing, (WindowHolder) tracker.period);
                }
                tracker.updateWindowQueue(player.getCurrentTimeline());
                return;
            }
            // Reached by any caseId not listed above; it requires target to be SessionArgs,
            // firstArg a SessionDispatcher and secondArg a SessionEvent.
            default:
                SessionArgs sessionArgs = (SessionArgs) this.target;
                ((SessionDispatcher) this.firstArg).dispatch(sessionArgs.key, sessionArgs.value, (SessionEvent) this.secondArg);
                return;
        }
    }
}
