package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ResetOperation to SwitchCallback: the jobs that no test reached before. */
@RunWith(RobolectricTestRunner.class)
public class Audit1316Test {
    // Ads: the AdMob rewarded load callback keeps a loaded ad with its source; a failure drops it.
    @Test
    public void admobRewardedLoadKeepsTheAdAndAFailureDropsIt() throws Exception {
        List<String> calls = new ArrayList<>();
        List<MediationAdInfo> infos = new ArrayList<>();
        IMediationAdRewardedVideoEventListener listener = (IMediationAdRewardedVideoEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMediationAdRewardedVideoEventListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    infos.add((MediationAdInfo) args[0]);
                    return null;
                });
        AdMobRewardedVideo video = new AdMobRewardedVideo("unit", listener);
        Constructor<RewardedAd> make = RewardedAd.class.getDeclaredConstructor(String.class, MediationRewardedAd.class, ContentCallbacks.class);
        make.setAccessible(true);
        RewardedAd ad = make.newInstance("unit", (MediationRewardedAd) context -> { },
                new ContentCallbacks(new ResponseInfo("AdapterOfAdmob", new AdapterResponseInfo("source-1")), null));
        RewardedAdLoadCallbackAdapter callback = new RewardedAdLoadCallbackAdapter(video, 2);
        callback.onAdLoaded(ad);
        assertSame(ad, video.rewardedAd);
        assertEquals("source-1", infos.get(0).getNetworkPlacement());
        callback.onAdFailedToLoad(new LoadAdError(3, "no fill", "domain"));
        assertNull(video.rewardedAd);
        assertEquals(List.of("onAdLoaded", "onAdLoadFailed"), calls);
    }

    // UI: the search row's clicks go to its OK button only; its text ends at the button.
    @Test
    public void searchRowClicksReachOnlyTheOkButton() {
        Context context = RuntimeEnvironment.getApplication();
        EditText text = new EditText(context);
        SearchRowLayout row = new SearchRowLayout(context, text);
        int[] clicks = {0};
        row.setOnClickListener(v -> clicks[0]++);
        assertFalse(row.performClick());
        assertTrue(row.okButton.performClick());
        assertEquals(1, clicks[0]);
        assertEquals(row.okButton.getId(), ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.LEFT_OF]);
    }

    // Callbacks: a key leaves both caches of a store pair at once.
    @Test
    public void cacheKeyLeavesBothStores() {
        StorePair pair = new StorePair(new StorePair.Store(), new StorePair.Store());
        pair.firstStore.cache.put("k", 1);
        pair.secondStore.cache.put("k", 2);
        pair.secondStore.cache.put("j", 3);
        new SwitchCallback(pair, 8).invoke("k");
        assertTrue(pair.firstStore.cache.isEmpty());
        assertEquals(Map.of("j", 3), pair.secondStore.cache);
    }

    // Callbacks: a JSON tree element is stored under the encoder's latest tag.
    @Test
    public void jsonElementGoesUnderTheLatestTag() {
        JsonTreeEncoder encoder = new JsonTreeEncoder();
        encoder.tags.add("a");
        encoder.tags.add("b");
        kotlinx.serialization.json.b element = new kotlinx.serialization.json.b() {
        };
        new SwitchCallback(encoder, 1).invoke(element);
        assertEquals(Map.of("b", element), encoder.content);
    }

    // Tasks: a result or error is copied to the source; a second empty outcome cancels the token.
    @Test
    public void taskOutcomeIsCopiedAndASecondEmptyOneCancelsTheToken() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        AtomicBoolean flag = new AtomicBoolean();
        CancellationTokenSource token = new CancellationTokenSource();
        ResultDispatcher copy = new ResultDispatcher(source, flag, token, 0);
        copy.then(Tasks.forCanceled());
        assertFalse(token.getToken().isCancellationRequested());
        copy.then(Tasks.forCanceled());
        assertTrue(token.getToken().isCancellationRequested());
        copy.then(Tasks.forResult("done"));
        assertEquals("done", source.getTask().getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IOException error = new IOException();
        new ResultDispatcher(failed, flag, token, 0).then(Tasks.forException(error));
        assertSame(error, failed.getTask().getException());
    }

    // Access: a grant goes on; a refusal asks for FILES access by name.
    @Test
    public void refusedAccessAsksForFileAccessByName() {
        List<Object> asked = new ArrayList<>();
        AccessController controller = new AccessController((items, callback, first, second) -> {
            asked.addAll(items);
            callback.proceed();
        });
        int[] proceeded = {0};
        AccessCallback callback = () -> proceeded[0]++;
        new ResultDispatcher(controller, callback, "photos", 0).onSuccess(true);
        assertEquals(1, proceeded[0]);
        assertTrue(asked.isEmpty());
        new ResultDispatcher(controller, callback, "photos", 0).onSuccess(false);
        assertEquals(List.of(new Pair<>("photos", AccessType.FILES)), asked);
        assertEquals(2, proceeded[0]);
    }

    // Futures: the executor's task completes the future; a cancelled future skips the action.
    @Test
    public void executorTaskCompletesTheFutureUnlessCancelled() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        int[] runs = {0};
        Function0<Object> action = () -> ++runs[0];
        CompleterFuture future = new CompleterFuture();
        assertEquals("tag", new ResultDispatcher((Executor) queued::add, "tag", action, 0).attachCompleter(new Completer(future)));
        queued.get(0).run();
        assertEquals(1, future.get());
        CompleterFuture cancelled = new CompleterFuture();
        new ResultDispatcher((Executor) queued::add, "tag", action, 0).attachCompleter(new Completer(cancelled));
        cancelled.cancel(false);
        queued.get(1).run();
        assertEquals(1, runs[0]);
    }

    // Futures: the coroutine's result completes the future; cancelling it cancels the job.
    @Test
    public void coroutineCompletesTheFutureAndCancellingItCancelsTheJob() throws Exception {
        Function2<Object, Object, Object> block = (scope, continuation) -> 5;
        CompleterFuture future = new CompleterFuture();
        new ResultDispatcher(JobKt.Job(null).plus(Dispatchers.getUnconfined()), CoroutineStart.DEFAULT, block, 3).attachCompleter(new Completer(future));
        assertEquals(5, future.get());
        CompletableJob job = JobKt.Job(null);
        CompleterFuture cancelled = new CompleterFuture();
        new ResultDispatcher(job.plus(Dispatchers.getUnconfined()), CoroutineStart.LAZY, block, 3).attachCompleter(new Completer(cancelled));
        cancelled.cancel(false);
        assertTrue(job.isCancelled());
    }

    // Push: the payload goes to the processor as source 3, without settings, not from a pull.
    @Test
    public void pushPayloadGoesToTheProcessor() {
        List<Object[]> processed = new ArrayList<>();
        PushService service = new PushService((context, source, notifications, settings, fromPull) ->
                processed.add(new Object[] {source, notifications, settings, fromPull}));
        JSONArray payload = new JSONArray();
        new RunnableDispatcher(service, RuntimeEnvironment.getApplication(), payload, 18).run();
        assertArrayEquals(new Object[] {3, payload, null, false}, processed.get(0));
    }

    // Purchases: a launch is recorded with one time for both kinds.
    @Test
    public void launchIsRecordedWithOneTimeForBothKinds() {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.y.applicationContext = context;
        long before = System.currentTimeMillis();
        ResourceHolder.recordLaunchTime();
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("APP_HAS_BEEN_LAUNCHED_KEY", false));
        long purchase = prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0);
        assertTrue(purchase >= before);
        assertEquals(purchase, prefs.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 0));
    }

    // Players: the media analytics' release sends its event, then finishes every listener.
    @Test
    public void mediaAnalyticsReleaseFinishesEachListener() {
        List<Object> finished = new ArrayList<>();
        PlaybackAnalytics analytics = new PlaybackAnalytics((listener, set) -> finished.add(listener));
        PlaybackEventListener listener = new PlaybackEventListener() {
        };
        analytics.listeners.add(listener);
        new RunnableDispatcher2(analytics, 25).run();
        assertEquals(List.of(listener), finished);
        assertTrue(analytics.listeners.listeners.isEmpty());
        assertTrue(analytics.listeners.released);
    }

    // Work: each constraints state reaches the listener with its work.
    @Test
    public void constraintsStateReachesTheListenerWithItsWork() throws Exception {
        List<Object> heard = new ArrayList<>();
        CacheEntry work = new CacheEntry("w", new CacheEntry.Constraints(2));
        CacheRecord state = new CacheRecord() {
        };
        StateCollector collector = new StateCollector(1, (CacheWriteTask) (entry, record) -> {
            heard.add(entry);
            heard.add(record);
        }, work);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(state, c));
        assertEquals(List.of(work, state), heard);
    }

}
