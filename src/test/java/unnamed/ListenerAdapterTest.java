/*
 * Tests ListenerAdapter, a two-argument callback whose constructor takes a captured object and a
 * kind number that picks the branch invoke runs. Each test captures a fake or a real collaborator
 * and calls invoke with the pair that branch expects. It then checks the return value or what the
 * collaborator now holds. Several tests call the same adapter more than once, so state that one
 * call leaves in the captured object is visible to the next.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.tasks.*;
import com.moloco.sdk.publisher.*;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.velsavio.baconandroidsdk.model.forget.*;

import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.internal.SafeCollector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two-argument callback's branches: request headers, retry delays, frequency caps, snapshot changes, Moloco loads, button texts, forgotten values and the flow context check. */
@RunWith(RobolectricTestRunner.class)
public class ListenerAdapterTest {
    @Test
    public void requestHeadersSkipTheBodyHeadersAndJoinAllButDates() {
        List<String> lines = new ArrayList<>();
        // Kind 14 writes request headers through the captured writer, one name and value per write
        // call.
        ListenerAdapter writer = new ListenerAdapter((HeaderWriter) (name, value) -> lines.add(name + ": " + value), 14);
        writer.invoke("Content-Length", List.of("12"));
        writer.invoke("Content-Type", List.of("text/plain"));
        writer.invoke("Accept", List.of("a", "b"));
        writer.invoke("Cookie", List.of("x=1", "y=2"));
        writer.invoke("If-Modified-Since", List.of("Sat, 12 Dec 2026 10:00:00 GMT", "Sun, 13 Dec 2026 10:00:00 GMT"));
        // Content-Length and Content-Type are not written at all. Accept values join with a comma,
        // Cookie values join with a semicolon and a space, and each If-Modified-Since value gets
        // its own line.
        assertEquals(List.of("Accept: a,b", "Cookie: x=1; y=2",
                "If-Modified-Since: Sat, 12 Dec 2026 10:00:00 GMT", "If-Modified-Since: Sun, 13 Dec 2026 10:00:00 GMT"), lines);
    }

    @Test
    public void retryDelayIsAtLeastTheServersRetryAfter() {
        // Kind 2 wraps a base delay function that answers 2000 milliseconds for every attempt.
        ListenerAdapter delay = new ListenerAdapter((kotlin.jvm.functions.Function2<RetryDelayContext, Integer, Number>) (context, attempt) -> 2000, 2);
        RetryDelayContext retryAfter5 = new RetryDelayContext(new RetryDelayContext.Response(new ResponseHeaders(Map.of("retry-after", List.of("5")))));
        RetryDelayContext retryAfterDate = new RetryDelayContext(new RetryDelayContext.Response(new ResponseHeaders(Map.of("Retry-After", List.of("soon")))));
        // A Retry-After of 5 seconds is 5000 ms, which is larger than the 2000 base, so it wins.
        assertEquals(5000L, delay.invoke(retryAfter5, 1));
        // A value that does not parse as seconds leaves the base delay of 2000.
        assertEquals(2000L, delay.invoke(retryAfterDate, 1));
        // With no response there is no header to read, so the base delay is returned.
        assertEquals(2000L, delay.invoke(new RetryDelayContext(null), 1));
    }

    @Test
    public void frequencyLimitsCapOnlyWithinTheirWindow() throws Exception {
        FrequencyCapHandler.Store store = new FrequencyCapHandler.Store();
        long now = System.currentTimeMillis();
        // The unit has two impressions: one two hours ago (7,200,000 ms) and one a second ago.
        store.impressions.put("unit", new ArrayList<>(List.of(now - 7_200_000L, now - 1_000L)));
        ListenerAdapter allowed = new ListenerAdapter(new FrequencyCapHandler(new FrequencyCapHandler.Controller(store)), 3);
        // The string entry in the array is not a limit object and is skipped without an error.
        JSONObject twoPerDay = new JSONObject("{\"frequencyLimits\":[{\"type\":\"days\",\"limit\":2,\"frequency\":1},\"not a limit\"]}");
        JSONObject twoPerHour = new JSONObject("{\"frequencyLimits\":[{\"type\":\"hours\",\"limit\":2,\"frequency\":1}]}");
        // Over one day both impressions count, so 2 reaches the limit of 2 and the unit is capped.
        assertEquals(false, allowed.invoke(twoPerDay, "unit"));
        // Over one hour only the recent impression counts, 1 is under 2, and the unit is allowed.
        assertEquals(true, allowed.invoke(twoPerHour, "unit"));
        // With no limits, or with no impressions for the unit, the answer is allowed.
        assertEquals(true, allowed.invoke(new JSONObject(), "unit"));
        assertEquals(true, allowed.invoke(twoPerDay, "other"));
    }

    @Test
    public void recomposerRecordsOnlyStatesReadInCompositionOnceIdle() {
        ObjectSet<Object> changed = new ObjectSet<>();
        ObservedState composed = new ObservedState(1);
        ObservedState drawn = new ObservedState(2);
        // Enough elements to grow the set past its first group of slots.
        for (int i = 0; i < 10; i++) changed.add("plain " + i);
        changed.add(composed);
        changed.add(drawn);
        StateHolder holder = new StateHolder();
        // Kind 7 hands applied changes to the recomposer, filtered by which states they are.
        ListenerAdapter observer = new ListenerAdapter(holder, 7);

        // While the recomposer is not idle, the call records nothing.
        observer.invoke(new SnapshotSet<>(changed), null);
        assertTrue(holder.pendingInvalidations.isEmpty());

        holder.state.setValue(WorkState.Idle);
        observer.invoke(new SnapshotSet<>(changed), null);
        // Once idle, the ten plain values and composed are recorded (11 of the 12 elements), drawn
        // is left out, and the state moves to PendingWork.
        assertEquals(11, holder.pendingInvalidations.size());
        assertTrue(holder.pendingInvalidations.contains(composed));
        assertFalse(holder.pendingInvalidations.contains(drawn));
        assertEquals(WorkState.PendingWork, holder.state.getValue());
        // A plain set is filtered the same way.
        observer.invoke(Set.of(drawn), null);
        assertFalse(holder.pendingInvalidations.contains(drawn));
    }

    @Test
    public void appliedChangesQueueUpAndReachTheObserverThroughItsExecutor() {
        List<Set<?>> notified = new ArrayList<>();
        List<Runnable> executed = new ArrayList<>();
        ListenerList observer = new ListenerList(task -> { executed.add(task::invoke); return Unit.INSTANCE; },
                set -> { notified.add(set); return Unit.INSTANCE; });
        observer.pendingChanges.set(Set.of("a"));
        // Kind 11 takes the already pending set together with the applied one, clears
        // pendingChanges to null and schedules a single task on the executor.
        new ListenerAdapter(observer, 11).invoke(Set.of("b"), null);
        assertNull(observer.pendingChanges.get());
        assertEquals(1, executed.size());
        // Running the scheduled task delivers the earlier pending set first, then the new one.
        executed.get(0).run();
        assertEquals(List.of(Set.of("a"), Set.of("b")), notified);
    }

    @Test
    public void molocoLoadReportsTheErrorFirstThenANullAdThenLoadsTheBid() {
        List<String> results = new ArrayList<>();
        MediationAdLoadCallback<Object, Object> callback = new MediationAdLoadCallback<Object, Object>() {
            @Override public Object onSuccess(Object ad) { results.add("loaded"); return null; }
            @Override public void onFailure(AdError error) { results.add(error.getCode() + " " + error.getDomain()); }
        };
        RewardedAdLoader loader = new RewardedAdLoader(callback, "bid-json");
        ListenerAdapter created = new ListenerAdapter(loader, 6);
        List<String> loads = new ArrayList<>();
        RewardedInterstitialAd ad = (bid, listener) -> {
            loads.add(bid);
            listener.onAdLoadSuccess(new MolocoAd("unit", null, null));
        };

        // An error is reported to the callback with its own code and the SDK's error domain, even
        // though an ad was passed.
        created.invoke(ad, new MolocoAdError.AdCreateError(7, "bad unit"));
        // No ad and no error reports code 103 in the adapter's own domain.
        created.invoke(null, null);
        assertEquals(List.of("7 com.moloco.sdk", "103 com.google.ads.mediation.moloco"), results);
        // With an ad and no error, the loader keeps the ad and loads it with the stored bid. The
        // fake answers success straight away, which reaches onSuccess as the third result.
        created.invoke(ad, null);
        assertSame(ad, loader.rewardedAd);
        assertEquals(List.of("bid-json"), loads);
        assertEquals("loaded", results.get(2));
    }

    @Test
    public void buttonTextGoesIntoBothButtons() throws Exception {
        JSONObject json = new JSONObject("{\"buttons\":[{},{}]}");
        // Kind 0 puts the value under the given key in every object of the buttons array.
        new ListenerAdapter(new ButtonsConfig(json), 0).invoke("text", "OK");
        assertEquals("OK", json.getJSONArray("buttons").getJSONObject(0).getString("text"));
        assertEquals("OK", json.getJSONArray("buttons").getJSONObject(1).getString("text"));
    }

    @Test
    public void molocoLoadersLoadOrFail() {
        List<String> results = new ArrayList<>();
        var callback = new MediationAdLoadCallback<Object, Object>() {
            @Override public Object onSuccess(Object ad) { return null; }
            @Override public void onFailure(AdError error) { results.add(error.getCode() + " " + error.getDomain()); }
        };
        var interstitial = new InterstitialAd() {
            @Override public void load(String bid, Listener listener) { results.add("interstitial " + bid); }
            @Override public void show(InterstitialAdShowListener listener) { }
        };
        var iLoader = new InterstitialAdLoader(callback, "bid-i");
        // Kind 4 keeps the interstitial on the loader and loads it with the loader's bid.
        new ListenerAdapter(iLoader, 4).invoke(interstitial, null);
        assertSame(interstitial, iLoader.interstitialAd);
        NativeAd nativeAd = (bid, listener) -> results.add("native " + bid);
        var nLoader = new NativeAdLoader(callback, "bid-n");
        // for a native ad, the ad object wins over an error
        var error = new MolocoAdError.AdCreateError(7, "bad");
        // Kind 5 loads the native ad when both an ad and an error are passed, and reports the
        // error's code and domain when only the error is passed.
        new ListenerAdapter(nLoader, 5).invoke(nativeAd, error);
        new ListenerAdapter(nLoader, 5).invoke(null, error);
        assertSame(nativeAd, nLoader.nativeAd);
        assertEquals(List.of("interstitial bid-i", "native bid-n", "7 com.moloco.sdk"), results);
    }

    @Test
    public void forgottenValueHandledByWhatItIs() {
        List<String> calls = new ArrayList<>();
        Object all = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Listener.class, Event.class, Disposable.class},
                (p, m, a) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == a[0] : calls.add(m.getName()));
        var subscriber = new ChannelSubscriber();
        // Kind 1 handles the value by the interfaces it implements. As a listener it joins the set
        // and the pending queue and is released, and as a disposable it is disposed.
        new ListenerAdapter(subscriber, 1).invoke(null, all);
        // A value that implements none of these interfaces changes nothing, as the sizes below
        // show.
        new ListenerAdapter(subscriber, 1).invoke(null, "plain");
        assertEquals(1, ((ObjectSet<?>) subscriber.listenerSet).size);
        assertEquals(List.of(all), ((Notifier) subscriber.pendingListeners).queued);
        assertEquals(List.of(all), subscriber.released);
        assertEquals(List.of("dispose"), calls);
    }

    @Test
    public void flowContextCheck() {
        var name = new CoroutineName("flow");
        var job = new JobImpl(null);
        SafeCollector<Object> collector = new SafeCollector<>((value, continuation) -> Unit.INSTANCE, name.plus(job));
        var check = new ListenerAdapter(collector, 8);
        // Kind 8 counts context elements: an element equal to the collector's own adds 1 to the
        // count passed in.
        assertEquals(1, check.invoke(0, name));
        // An element with the same key but a different value from the collector's gives
        // Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, check.invoke(0, new CoroutineName("other")));
        // The collector's own job also matches, so 2 + 1 gives 3.
        assertEquals(3, check.invoke(2, job));
        // A different job in the context is an error and throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> check.invoke(0, new JobImpl(null)));
    }

    @Test
    public void snapshotFlowGetsSetsItReads() {
        var channel = new BufferedChannel<Object>(Integer.MAX_VALUE, null);
        var observer = new ListenerAdapter(channel, 10);
        var drawnOnly = new ObjectSet<Object>();
        drawnOnly.add(new ObservedState(2));
        observer.invoke(new SnapshotSet<>(drawnOnly), null);
        observer.invoke(Set.of(new ObservedState(1)), null);
        // Neither the state built with 2 in a snapshot set nor the one built with 1 in a plain set
        // sends anything to the channel.
        assertTrue(channel.isEmpty());
        var flowRead = new ObjectSet<Object>();
        flowRead.add(new ObservedState(4));
        observer.invoke(new SnapshotSet<>(flowRead), null);
        // A snapshot set holding a state built with 4 is sent into the channel.
        assertFalse(channel.isEmpty());
    }
}
