/*
 * Each test wraps one payload in a MultiCaseCoroutine whose case index picks the work run on it,
 * invokes it once or twice, then checks the payload's side effects and sometimes the value
 * returned. The cases cover: disk cache trimming, dropping full-screen and interstitial ads,
 * lifecycle observation that ends in a metrics POST, bid token expiry parsing, installing a crash
 * handler, collecting from providers, creative type detection, companion tracking and report
 * sending. RecordingServer takes the HTTP requests so tests can poll them with a timeout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.internal.h0;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.lormetix.adn.Network;
import com.moloco.sdk.acm.eventprocessing.f;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.services.a;
import com.moloco.sdk.internal.ilrd.o;
import com.moloco.sdk.internal.ilrd.q;
import com.moloco.sdk.internal.ilrd.r;
import com.moloco.sdk.internal.ilrd.t;
import com.moloco.sdk.internal.x;
import com.moloco.sdk.internal.y;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g;
import com.vallania.sdk.Await;
import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinAdEvent;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinCoroutines;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinInterstitialAd;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MultiCaseCoroutine's cases: the disk cache, ads that are dropped, the lifecycle tracker, bid tokens, the crash catcher, the ILRD service, creatives and companions, and the report send. */
@RunWith(RobolectricTestRunner.class)
public class MultiCaseCoroutineTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();
    @Rule public final RecordingServer server = new RecordingServer();

    /**
     * Completes the future with whatever the coroutine resumes with; run() ignores it and looks
     * only at the direct return value.
     */
    private static Continuation<Object> completion(CompletableFuture<Object> answer) {
        return new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { answer.complete(result); }
        };
    }

    /**
     * The receiver is null, and the direct return value comes back unchanged, which some tests
     * compare.
     */
    private Object run(Object payload, int caseIndex) {
        return new MultiCaseCoroutine(payload, null, caseIndex).invoke(null, completion(new CompletableFuture<>()));
    }

    @Test
    public void diskCacheTrimsAndRebuildsItsJournal() throws Exception {
        File dir = temp.newFolder();
        // The second constructor argument is 1, the recorded size 6 and the redundant count 1999;
        // case 2 evicts "old" (inserted first, 5) and keeps "new" (1).
        DiskCache cache = new DiskCache(dir, 1);
        Files.write(new File(dir, "old").toPath(), new byte[5]);
        cache.entries.put("old", 5L);
        cache.entries.put("new", 1L);
        cache.size = 6;
        cache.redundantOpCount = 1999;
        run(cache, 2);
        assertEquals(List.of("new"), new ArrayList<>(cache.entries.keySet()));
        assertFalse(new File(dir, "old").exists());
        // The journal is rewritten to a single CLEAN line for the surviving entry.
        assertEquals(List.of("CLEAN new 1"), Files.readAllLines(cache.journalFile.toPath()));
    }

    /**
     * Builds a loaded ad from its declared (String, mediated ad, ContentCallbacks) constructor and
     * attaches a callback and a paid listener, so a test can see both cleared later.
     */
    private static <T extends FullScreenAd> T loaded(Class<T> type, Class<?> mediated, Object ad) throws Exception {
        Constructor<T> make = type.getDeclaredConstructor(String.class, mediated, ContentCallbacks.class);
        make.setAccessible(true);
        T loaded = make.newInstance("unit", ad, new ContentCallbacks(null, null));
        loaded.setFullScreenContentCallback(new FullScreenContentCallback() { });
        loaded.setOnPaidEventListener(value -> { });
        return loaded;
    }

    @Test
    public void destroyingAdMobAdsDropsThem() throws Exception {
        // A proxy listener that returns null for every call, since these tests check no events.
        IMediationAdRewardedVideoEventListener events = (IMediationAdRewardedVideoEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMediationAdRewardedVideoEventListener.class}, (proxy, method, args) -> null);
        AdMobInterstitialAd interstitialOwner = new AdMobInterstitialAd("unit", events);
        interstitialOwner.setInterstitialAd(loaded(InterstitialAd.class, MediationInterstitialAd.class, (MediationInterstitialAd) context -> { }));
        AdMobRewardedVideo rewardedOwner = new AdMobRewardedVideo("unit", events);
        rewardedOwner.rewardedAd = loaded(RewardedAd.class, MediationRewardedAd.class, (MediationRewardedAd) context -> { });
        rewardedOwner.rewardedAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().build());
        // The ads are captured before the cases run, because the owners' references are nulled and
        // the ads must still be checked.
        List<FullScreenAd> ads = List.of(interstitialOwner.getInterstitialAd(), rewardedOwner.rewardedAd);
        run(interstitialOwner, 4);
        run(rewardedOwner, 5);
        assertNull(interstitialOwner.getInterstitialAd());
        assertNull(rewardedOwner.rewardedAd);
        for (FullScreenAd ad : ads) {
            assertNull(ad.getFullScreenContentCallback());
            assertNull(ad.getOnPaidEventListener());
        }
        assertNull(((RewardedAd) ads.get(1)).getServerSideVerificationOptions());
        // A second run on an owner with no ad returns null.
        assertNull(run(interstitialOwner, 4));
    }

    @Test
    public void lifecycleTrackerObservesOnceAndStopSendsMetrics() throws Exception {
        String url = server.url();
        List<LifecycleObserver> observers = new ArrayList<>();
        // A fake lifecycle that records observers and reports STARTED.
        Lifecycle lifecycle = new Lifecycle() {
            @Override public void addObserver(LifecycleObserver observer) { observers.add(observer); }
            @Override public void removeObserver(LifecycleObserver observer) { }
            @Override public State getCurrentState() { return State.STARTED; }
        };
        MetricsRecorder recorder = new MetricsRecorder();
        recorder.record(recorder.start("init"));
        // The unconfined dispatcher starts the processing on the calling thread.
        f processing = new f(new h0(9, recorder, url + "/metrics"), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        com.facebook.login.i tracker = new com.facebook.login.i(new ObservableLifecycle(lifecycle), new a(processing));
        run(tracker, 11);
        run(tracker, 11);
        // Two runs of case 11 add one observer only: the list holds just tracker.c.
        assertEquals(List.of(tracker.c), observers);
        ((LifecycleEventObserver) observers.get(0)).onStateChanged(null, Lifecycle.Event.ON_STOP);
        // ON_STOP sends the recorded "init" metric as a JSON POST to /metrics; the poll waits up
        // to 10 seconds.
        assertTrue(server.requests.poll(10, TimeUnit.SECONDS).startsWith("POST /metrics null application/json [{\"name\":\"init\""));
    }

    @Test
    public void bidTokenExpiryIsReadOrFails() {
        // The token is "v1:" plus three dot-separated parts, the middle one base64 JSON with exp
        // 1700.
        String payload = Base64.getEncoder().encodeToString("{\"exp\":1700}".getBytes());
        assertEquals(new y(new com.moloco.sdk.internal.bidtoken.a(1700)), run("v1:head." + payload + ".sig", 12));
        // A string with no dots gives the failure result, whose nested b is -1.
        assertEquals(-1, ((com.moloco.sdk.internal.m) ((x) run("no separators", 12)).a).b);
    }

    @Test
    public void crashCatcherReportsThenHandsOn() {
        // The JVM default handler is saved and restored in finally so the replacement does not
        // leak into other tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<String> heard = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> heard.add("previous " + error.getMessage());
        try {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            com.moloco.sdk.internal.error.crash.b catcher = new com.moloco.sdk.internal.error.crash.b(error -> {
                heard.add("reported");
                return Unit.INSTANCE;
            });
            run(catcher, 13);
            // After two runs, catcher.b is still the previous handler, not the catcher, so the
            // second run does not chain it to itself.
            run(catcher, 13);
            assertSame(previous, catcher.b);
            // An uncaught error is reported first, then passed to the previous handler, giving the
            // order checked below.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
            assertEquals(List.of("reported", "previous boom"), heard);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /**
     * A fake provider with a fixed state, the name "net", a given subscription result and an
     * events flow the test can watch.
     */
    private static o provider(Object state, Object subscribed, MutableStateFlow<Object> events) {
        return new o() {
            @Override public StateFlow getState() { return StateFlowKt.MutableStateFlow(state); }
            @Override public String a() { return "net"; }
            @Override public Object b() { return subscribed; }
            @Override public kotlinx.coroutines.flow.Flow c() { return events; }
        };
    }

    @Test
    public void ilrdServiceCollectsOnlySubscribedProviders() {
        MutableStateFlow<Object> readyEvents = StateFlowKt.MutableStateFlow(null);
        o ready = provider(t.a, Unit.INSTANCE, readyEvents);
        // Three providers: ready in state t.a and subscribed, t.a but with a failed subscription,
        // and state r("off").
        List<o> providers = List.of(ready, provider(t.a, new ResultFailure(new IllegalStateException("x")), StateFlowKt.MutableStateFlow(null)),
                provider(new r("off"), Unit.INSTANCE, StateFlowKt.MutableStateFlow(null)));
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        q service = new q(scope, new LazyValue() {
            @Override public Object getValue() { return providers; }
            @Override public boolean isInitialized() { return true; }
        });
        run(service, 14);
        // Only the ready provider is kept, and its events flow has exactly one collector.
        assertEquals(Set.of(ready), service.e);
        assertEquals(1, (int) readyEvents.getSubscriptionCount().getValue());
        // Cancelling the scope stops the collection started by case 14.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void creativeTypeIsResolvedFromMarkup() {
        m0 video = new m0("<?xml version=\"1.0\"?><vast>");
        m0 page = new m0("<html><body>VAST</body></html>");
        // XML markup resolves to "VAST"; HTML resolves to "HTML" even though its body contains
        // "VAST"; each result is also stored in h.
        assertEquals(List.of("VAST", "HTML", "VAST", "HTML"), List.of(run(video, 16), run(page, 16), video.h, page.h));
    }

    @Test
    public void shownCompanionTracksOnceAndReports() throws Exception {
        String url = server.url();
        g companion = new g();
        companion.k.a = new p1();
        // One tracking URL on the test server.
        companion.k.d = new ArrayList<>(List.of(url + "/creativeView"));
        run(companion, 18);
        // After case 18 the URL list is null, and one GET reached /creativeView.
        assertNull(companion.k.d);
        assertTrue(server.requests.poll(10, TimeUnit.SECONDS).startsWith("GET /creativeView"));
        assertSame(c.a, companion.lastEvent.getValue());
    }

    /**
     * A continuation that discards its result, for cases whose return value is not checked.
     */
    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    @Test
    public void amsReportGoesToTheNetworkWithItsTraceAfterTheFlow() throws Exception {
        Network.start(RuntimeEnvironment.getApplication());
        AmsReport report = new AmsReport(AppLovinAdEvent.Impression, "a@b", 7L, AdFormat.values()[0], "unit", "place", "net", 0.5);
        new MultiCaseCoroutine(report, null, 6).invoke(null, CALLER);
        // Waits up to 5000 ms for event 10001 on /report, since the send finishes after invoke
        // returns.
        Await.until(() -> Network.requests("/report").contains("\"event_id\":10001"), 5000);
        String sent = Network.requests("/report");
        assertTrue(sent, sent.contains("\"event_id\":10001"));
        // The trace id is the shared flow's current value followed by "@ab".
        assertTrue(sent, sent.contains("\"trace_id\":\"" + AppLovinCoroutines.flow.getValue() + "@ab\""));
    }

    @Test
    public void destroyingTheMaxInterstitialDropsIt() {
        IMediationAdEventListener events = (IMediationAdEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMediationAdEventListener.class}, (proxy, method, args) -> null);
        AppLovinInterstitialAd ad = new AppLovinInterstitialAd("unit", events);
        ad.interstitialAd = new MaxInterstitialAd("unit");
        new MultiCaseCoroutine(ad, null, 7).invoke(null, CALLER);
        assertNull(ad.interstitialAd);
        // Once the ad is dropped, running case 7 again returns null.
        assertSame(null, new MultiCaseCoroutine(ad, null, 7).invoke(null, CALLER));
    }
}
