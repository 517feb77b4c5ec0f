/*
 * Exercises DispatchRunnable, whose last constructor argument selects the work run() does:
 * delivering an activity result to a registry, querying a billing client behind a crash guard,
 * notifying a set of listener holders, and forwarding player and render events to listeners. Each
 * test builds the registry, holder or listeners by hand, runs the runnables on the test thread,
 * and reads what they recorded. The crash-guard test sets static state and resets it in a finally
 * block, so the tests that run after it see the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.IntentSender;

import com.lormetix.adn.d.o;
import com.lormetix.adn.k.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DispatchRunnable's kinds: activity results, billing queries, listener sets, and the LormeTix and Vallania players' event steps. */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    /**
     * Maps the request code to the key, and the key to a callback that appends each delivered
     * result to received; callers mark the key as launched themselves.
     */
    private static ComponentResultRegistry registryWith(int code, String key, List<Object> received) {
        ComponentResultRegistry registry = new ComponentResultRegistry();
        registry.requestCodeToKey.put(code, key);
        registry.keyToCallback.put(key, new RegisteredCallback(received::add));
        return registry;
    }

    @Test
    public void synchronousResultReachesALaunchedKeyOnceAndWaitsWithoutCallback() {
        List<Object> received = new ArrayList<>();
        ComponentResultRegistry registry = registryWith(7, "pick", received);
        registry.launchedKeys.add("pick");

        new DispatchRunnable(registry, 7, new SyncResult("answer"), 0).run();
        // The second result for the same launch does not reach the callback, so received holds
        // only the first.
        new DispatchRunnable(registry, 7, new SyncResult("again"), 0).run();
        assertEquals(List.of("answer"), received);

        registry.keyToCallback.clear();
        // With no callback registered, the result is kept as parsed under the key instead of being
        // lost.
        new DispatchRunnable(registry, 7, new SyncResult("later"), 0).run();
        assertEquals("later", registry.parsedResults.get("pick"));
    }

    @Test
    public void failedIntentSenderIsACanceledResultCarryingTheException() {
        List<Object> received = new ArrayList<>();
        ComponentResultRegistry registry = registryWith(3, "send", received);
        registry.launchedKeys.add("send");
        IntentSender.SendIntentException failure = new IntentSender.SendIntentException("gone");

        // Kind 1 turns the exception into a result with code 0, which is Activity.RESULT_CANCELED,
        // and an intent that carries the exception under the intent-sender contract's extra.
        new DispatchRunnable(registry, 3, failure, 1).run();

        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) received.get(0);
        assertEquals(0, result.resultCode);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", result.data.getAction());
        assertSame(failure, result.data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void billingQueryThatCrashesIsSkippedFromThenOn() {
        List<String> queried = new ArrayList<>();
        BillingClientHolder holder = new BillingClientHolder(
                (BillingClientBridge) (type, callback) -> queried.add(type + ":" + callback.code));

        // With the shield on, the first run leaves BillingQueryTask in the crashing set and the
        // next run queries nothing; the finally block clears the flag and the class so the last
        // run and later tests run normally.
        InstrumentationRegistry.crashShieldEnabled = true;
        try {
            new DispatchRunnable(holder, 0, RuntimeEnvironment.getApplication(), 3).run();
            assertTrue(CrashGuard.crashingClasses.contains(BillingQueryTask.class));
            new DispatchRunnable(holder, 5, RuntimeEnvironment.getApplication(), 3).run();
            assertTrue(queried.isEmpty());
        } finally {
            InstrumentationRegistry.crashShieldEnabled = false;
            CrashGuard.crashingClasses.remove(BillingQueryTask.class);
        }
        new DispatchRunnable(holder, 5, RuntimeEnvironment.getApplication(), 3).run();
        // Once the shield is off, the query runs with the subs type and the code 5 that was given
        // to the runnable.
        assertEquals(List.of("subs:5"), queried);
    }

    @Test
    public void listenerSetSkipsReleasedHoldersAndRecordsTheEventFlag() {
        List<Object> notified = new ArrayList<>();
        ListenerHolder live = new ListenerHolder("live");
        ListenerHolder released = new ListenerHolder("released");
        released.released = true;
        CopyOnWriteArraySet<ListenerHolder> set = new CopyOnWriteArraySet<>(List.of(live, released));

        // Kind 4 runs the event on every holder that is not released, and adds a flag other than
        // -1 to that holder's pending flags; the second run passes -1 and adds none, which is why
        // only flag 4 is set.
        new DispatchRunnable(set, 4, (ListenerEvent) notified::add, 4).run();
        new DispatchRunnable(set, -1, (ListenerEvent) notified::add, 5).run();

        assertEquals(List.of("live", "live"), notified);
        assertTrue(live.needsIteration);
        com.google.android.exoplayer2.util.FlagSet flags = live.flags.build();
        assertTrue(flags.contains(4));
        assertEquals(1, flags.size());
        // The released holder was skipped, so it was given no pending flags to report.
        assertFalse(released.needsIteration);
    }

    /**
     * One class implements both listener forms and records each callback with its value, so it can
     * stand in for either.
     */
    private static final class Changes implements PlaybackListener, LegacyPlaybackListener {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            got.add("skip " + skipSilenceEnabled);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            got.add("shuffle " + shuffleModeEnabled);
        }
    }

    /**
     * A new single-holder set for each run, so each runnable reaches exactly one listener.
     */
    private static CopyOnWriteArraySet<Object> set(Object holder) {
        CopyOnWriteArraySet<Object> set = new CopyOnWriteArraySet<>();
        set.add(holder);
        return set;
    }

    @Test
    public void eachKindHandsTheValueToItsListener() {
        Changes playback = new Changes();
        Changes legacy = new Changes();
        // Kinds 0, 2 and 4 tell the listener of the player's own form, the others the older form.
        for (int type = 0; type < 6; type++) {
            Object listener = type % 2 == 0 ? playback : legacy;
            // type < 3 makes the value true for kinds 0 to 2 and false for 3 to 5; the expected
            // lists show that kinds 1 and 2 reach the shuffle callback and all the others the
            // skip-silence one.
            new DispatchRunnable(set(new ListenerHolder(listener)), -1, new EventDispatcher(type < 3, type), 4).run();
        }
        assertEquals(Arrays.asList("skip true", "shuffle true", "skip false"), playback.got);
        assertEquals(Arrays.asList("shuffle true", "skip false", "skip false"), legacy.got);
    }

    @Test
    public void timedEventsReachTheListenerWithTheirNameAndTimes() {
        List<String> got = new ArrayList<>();
        b.a time = new b.a();
        b listener = new b() {
            @Override
            public void a(com.lormetix.adn.a.l flags) {
            }

            @Override
            public void a(b.a at, String name, long firstTime, long secondTime) {
                // Records whether the same time object arrived, which override ran, and the name
                // and times, so one string checks both the routing and the arguments.
                got.add((at == time) + " first " + name + " " + firstTime + " " + secondTime);
            }

            @Override
            public void b(b.a at, String name, long firstTime, long secondTime) {
                got.add((at == time) + " second " + name + " " + firstTime + " " + secondTime);
            }
        };
        // Kind 3 with mode 0 reaches the first timed override and mode 1 the second, and both pass
        // the name and times unchanged.
        new DispatchRunnable(set(new o(listener)), 3, new AdLoadCallback(time, "decoder", 10L, 25L, 0), 14).run();
        new DispatchRunnable(set(new o(listener)), 3, new AdLoadCallback(time, "decoder", 10L, 25L, 1), 14).run();
        assertEquals(Arrays.asList("true first decoder 10 25", "true second decoder 10 25"), got);
    }

    @Test
    public void renderEventsPickTheirStepByMode() {
        List<String> got = new ArrayList<>();
        com.lormetix.adn.l.e.a dispatcher = new com.lormetix.adn.l.e.a(new com.lormetix.adn.l.e() {
            @Override
            public void c(Object event) {
                got.add("c " + event.getClass().getSimpleName());
            }

            @Override
            public void d(Object event) {
                got.add("d " + event.getClass().getSimpleName());
            }
        });
        // For DeferredCallbackTask, mode 0 calls d and mode 1 calls c; ListenerRunnable does the
        // reverse, as the expected order shows.
        new DeferredCallbackTask(dispatcher, new com.lormetix.adn.j.e(), 0).run();
        new DeferredCallbackTask(dispatcher, new com.lormetix.adn.j.e(), 1).run();
        new ListenerRunnable(dispatcher, new com.lormetix.adn.l.f.a(), 0).run();
        new ListenerRunnable(dispatcher, new com.lormetix.adn.l.f.a(), 1).run();
        assertEquals(Arrays.asList("d e", "c e", "c a", "d a"), got);
    }
}
