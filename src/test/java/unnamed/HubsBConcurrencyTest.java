package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.IntentSender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dispatch hub: the kinds of DispatchRunnable that deliver activity results, query billing and notify listener sets. */
@RunWith(RobolectricTestRunner.class)
public class HubsBConcurrencyTest {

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
        new DispatchRunnable(registry, 7, new SyncResult("again"), 0).run();
        assertEquals(List.of("answer"), received);

        registry.keyToCallback.clear();
        new DispatchRunnable(registry, 7, new SyncResult("later"), 0).run();
        assertEquals("later", registry.parsedResults.get("pick"));
    }

    @Test
    public void failedIntentSenderIsACanceledResultCarryingTheException() {
        List<Object> received = new ArrayList<>();
        ComponentResultRegistry registry = registryWith(3, "send", received);
        registry.launchedKeys.add("send");
        IntentSender.SendIntentException failure = new IntentSender.SendIntentException("gone");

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
        assertEquals(List.of("subs:5"), queried);
    }

    @Test
    public void listenerSetSkipsReleasedHoldersAndRecordsTheEventFlag() {
        List<Object> notified = new ArrayList<>();
        ListenerHolder live = new ListenerHolder("live");
        ListenerHolder released = new ListenerHolder("released");
        released.released = true;
        CopyOnWriteArraySet<ListenerHolder> set = new CopyOnWriteArraySet<>(List.of(live, released));

        new DispatchRunnable(set, 4, (ListenerEvent) notified::add, 4).run();
        new DispatchRunnable(set, -1, (ListenerEvent) notified::add, 5).run();

        assertEquals(List.of("live", "live"), notified);
        assertTrue(live.needsIteration);
        com.google.android.exoplayer2.util.FlagSet flags = live.flags.build();
        assertTrue(flags.contains(4));
        assertEquals(1, flags.size());
        assertFalse(released.needsIteration);
    }
}
