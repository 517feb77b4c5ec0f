/*
 * Drives RunnableDispatcher one case at a time: each test builds the target and the two arguments
 * that case expects, runs the dispatcher on the test thread and then checks the effects left on
 * collaborators the test owns. Case 16 loads emoji fonts, 17 handles an intent, 21 and 22 call a
 * method reflectively, 27 and 28 update player queue trackers, 10 flushes a push receiver, 18
 * forwards a push payload and 11 cancels named work. An id matching none of these, such as 99,
 * dispatches a session event. Robolectric supplies the application context that the Android-backed
 * cases need.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The runnable dispatcher's cases: each case's action and the rules it keeps. */
@RunWith(RobolectricTestRunner.class)
public class RunnableDispatcherTest {

    /**
     * Listener type passed to the Registry methods; in the reflective cases its onDone ends up
     * running the Runnable given as the third dispatcher argument, as the calls list shows.
     */
    public interface DoneListener {
        void onDone();
    }

    /**
     * Target for the reflective cases: register records the payload and calls the listener back at
     * once, while refuse always throws, so one case can be driven through both success and
     * failure.
     */
    public static final class Registry {
        public final List<Object> payloads = new ArrayList<>();

        public void register(Object payload, DoneListener listener) {
            payloads.add(payload);
            listener.onDone();
        }

        public void refuse(Object payload, DoneListener listener) {
            throw new IllegalStateException("refused");
        }
    }

    /**
     * Builds a fresh dispatcher per call and runs it on the calling thread, so the assertions that
     * follow already see the case's effects.
     */
    private static void run(Object target, Object first, Object second, int caseId) {
        new RunnableDispatcher(target, first, second, caseId).run();
    }

    @Test
    public void emojiLoadWithoutFontProviderFailsAndShutsItsExecutor() {
        List<Throwable> failures = new ArrayList<>();
        Assertions callback = new Assertions(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                failures.add(throwable);
            }
        });
        // Core size 0 and at most one thread; the test only checks that the case shuts this pool
        // down after the failed load.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // The Robolectric application offers no font provider, so the load fails with the message
        // asserted below.
        run(new FontRequestCreator(RuntimeEnvironment.getApplication()), callback, executor, 16);
        assertEquals("EmojiCompat font provider not available on this device.", failures.get(0).getMessage());
        assertTrue(executor.isShutdown());
    }

    @Test
    public void intentTaskCompletesEvenWhenHandlingThrows() {
        TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
        // Throwing the intent's action lets the caught message prove that this handler received
        // the dispatched intent.
        IntentHandler failing = intent -> {
            throw new IllegalStateException(intent.getAction());
        };
        // Whether or not the handler's exception escapes run, the task must end up complete, which
        // is the rule this case keeps.
        try {
            run(failing, new Intent("push"), completion, 17);
        } catch (IllegalStateException expected) {
            assertEquals("push", expected.getMessage());
        }
        assertTrue(completion.getTask().isComplete());
    }

    @Test
    public void reflectiveRegisterHandsPayloadAndProxyAndSkipsAfterAFailure() throws Exception {
        Registry registry = new Registry();
        List<String> calls = new ArrayList<>();
        // getMethod finds register by its exact parameter types, so the invoker passes the payload
        // first and the listener second.
        Method register = Registry.class.getMethod("register", Object.class, DoneListener.class);
        // Case 21 hands the payload on unchanged, so "sku" is recorded and the listener's callback
        // runs the Runnable, adding "done".
        run(new ReflectiveInvoker(Registry.class, register, DoneListener.class, registry), new ProxyArgs("sku"),
                (Runnable) () -> calls.add("done"), 21);
        // Case 22 passes the payload through this converter first, so "sub" is recorded as "SUB".
        ReflectiveCall.PayloadConverter upper = payload -> ((String) payload).toUpperCase();
        run(new ReflectiveCall(Registry.class, register, DoneListener.class, registry, upper), new ProxyArgs("sub"),
                (Runnable) () -> calls.add("converted"), 22);
        assertEquals(Arrays.asList("sku", "SUB"), registry.payloads);
        assertEquals(Arrays.asList("done", "converted"), calls);

        Method refuse = Registry.class.getMethod("refuse", Object.class, DoneListener.class);
        try {
            // refuse throws, yet run does not rethrow; instead ReflectiveInvoker is marked in
            // CrashShield.failedClasses.
            run(new ReflectiveInvoker(Registry.class, refuse, DoneListener.class, registry), new ProxyArgs("a"), null, 21);
            assertTrue(CrashShield.failedClasses.contains(ReflectiveInvoker.class));
            // With the class marked, even a working register call is skipped, so payloads stays at
            // the two earlier entries.
            run(new ReflectiveInvoker(Registry.class, register, DoneListener.class, registry), new ProxyArgs("b"), null, 21);
            assertEquals(2, registry.payloads.size());
        } finally {
            // failedClasses is static state shared by every test; leaving the class in it would
            // make later ReflectiveInvoker calls do nothing.
            CrashShield.failedClasses.remove(ReflectiveInvoker.class);
        }
    }

    /** A timeline of two periods with these uids. */
    private static Timeline twoPeriods(Object first, Object second) {
        return new Timeline() {
            @Override
            public int getPeriodCount() {
                return 2;
            }

            @Override
            public Object getUidOfPeriod(int periodIndex) {
                // Index 0 maps to first and every other index to second.
                return periodIndex == 0 ? first : second;
            }
        };
    }

    @Test
    public void queueUpdateTracksThePlayersPeriods() {
        Object first = new Object();
        Object second = new Object();
        Timeline timeline = twoPeriods(first, second);
        PlaybackPlayer player = new PlaybackPlayer() {
            @Override
            public Timeline getCurrentTimeline() {
                return timeline;
            }

            @Override
            public int getCurrentPeriodIndex() {
                // Period 1 has uid second, so the period matching the player's position is next.
                return 1;
            }
        };
        MediaPeriodId playing = new MediaPeriodId(first, 0);
        MediaPeriodId next = new MediaPeriodId(second, 1);
        // gone's uid is in neither period, so it gets no timeline entry.
        MediaPeriodId gone = new MediaPeriodId(new Object(), 2);
        PeriodAnalyticsCollector collector = new PeriodAnalyticsCollector(player);
        ByteOutputBuffer queue = BufferFactory.builder().addAll(Arrays.asList(playing, next, gone));
        // Case 27 takes the queue and the reading period: the queue's head becomes playing, next
        // becomes reading, and next is also current because its uid matches the player's period.
        run(new PlaybackUpdater(collector), queue, next, 27);

        PeriodQueueTracker tracker = collector.queueTracker;
        assertEquals(Arrays.asList(playing, next, gone), tracker.queue);
        assertSame(playing, tracker.playing);
        assertSame(next, tracker.reading);
        assertSame(next, tracker.current);
        // Timelines are kept only for ids whose uid the player's timeline holds, in queue order.
        assertEquals(Arrays.asList(playing, next), new ArrayList<>(tracker.timelines.keySet()));

        // An empty queue keeps the playing and reading periods and the period already current.
        run(new PlaybackUpdater(collector), BufferFactory.builder(), null, 27);
        assertTrue(tracker.queue.isEmpty());
        assertSame(playing, tracker.playing);
        assertSame(next, tracker.current);
    }

    @Test
    public void pushFlushReleasesTheReceiverWithoutAnAccount() {
        CTFirebaseMessagingReceiver receiver = new CTFirebaseMessagingReceiver();
        Context context = RuntimeEnvironment.getApplication();
        // With no account set up in the test application the flush still ends, and finishedBy
        // holds the message the receiver was released with.
        run(receiver, context, new Bundle(), 10);
        assertEquals("flush from receiver is done!", receiver.finishedBy);
    }

    @Test
    public void anUnknownCaseDispatchesTheSessionEvent() {
        List<Object> dispatched = new ArrayList<>();
        SessionEvent event = new SessionEvent("start");
        // Records key, value and event in call order, so the list shows exactly which arguments
        // reached the dispatcher.
        SessionDispatcher dispatcher = (key, value, e) -> dispatched.addAll(Arrays.asList(key, value, e));
        // 99 matches no listed case: the SessionArgs target supplies the key and value, the second
        // argument is the dispatcher and the third is the event.
        run(new SessionArgs("id", 7), dispatcher, event, 99);
        assertEquals(Arrays.asList("id", 7, event), dispatched);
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

    /**
     * Robolectric's application, read when each test instance is created.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Work: case 11 cancels each unfinished work spec of the name, found through the Room query.
    @Test
    public void unfinishedWorkOfTheNameIsCancelled() {
        // Running both executors inline makes the manager's background work finish on the test
        // thread before the dispatcher reads the database.
        WorkManagerImpl base = WorkManagerImplExtKt.createTestWorkManager(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(), new WorkManagerTaskExecutor(Runnable::run));
        List<UUID> cancelled = new ArrayList<>();
        // Shares the base manager's database and services but records each id passed to
        // cancelWorkById instead of cancelling it.
        WorkManagerImpl workManager = new WorkManagerImpl(context, base.getConfiguration(), base.getWorkTaskExecutor(),
                base.getWorkDatabase(), base.getSchedulers(), base.getProcessor(), base.getTrackers()) {
            @Override
            public Operation cancelWorkById(UUID id) {
                cancelled.add(id);
                return null;
            }
        };
        WorkDatabase database = base.getWorkDatabase();
        UUID[] ids = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
        String[] names = {"sync", "sync", "other"};
        for (int i = 0; i < 3; i++) {
            WorkSpec spec = new WorkSpec(ids[i].toString(), "unnamed.SomeWorker");
            // ids[0] is sync and running, ids[1] is sync but already cancelled, ids[2] is running
            // under another name, so only ids[0] qualifies.
            spec.state = i == 1 ? WorkInfo.State.CANCELLED : WorkInfo.State.RUNNING;
            database.workSpecDao().insertWorkSpec(spec);
            database.workNameDao().insert(new WorkName(names[i], ids[i].toString()));
        }
        new RunnableDispatcher(database, "sync", new WorkProcessor(workManager), 11).run();
        assertEquals(List.of(ids[0]), cancelled);
    }

    // Players: case 28 tracks the second library's queue: playing, reading, the current window and their timelines.
    @Test
    public void windowQueueUpdateTracksThePlayersWindows() {
        Object a = new Object();
        Object b = new Object();
        Timeline timeline = twoPeriods(a, b);
        Player player = new Player() {
            @Override
            public Timeline getCurrentTimeline() {
                return timeline;
            }

            @Override
            public int getCurrentPeriodIndex() {
                // Period 0 has uid a, so the current window is first.
                return 0;
            }
        };
        // Each window id reports one of the timeline's period uids.
        WindowId first = () -> a;
        WindowId second = () -> b;
        WindowAnalyticsCollector collector = new WindowAnalyticsCollector(player);
        // Case 28 takes the window queue and second as the reading window.
        new RunnableDispatcher(new PlaybackSynchronizer(collector), BufferFactory.builder().addAll(Arrays.asList(first, second)), second, 28).run();
        PeriodQueueTracker tracker = collector.queueTracker;
        assertEquals(Arrays.asList(first, second), tracker.queue);
        assertSame(first, tracker.playing);
        assertSame(second, tracker.reading);
        assertSame(first, tracker.current);
        assertEquals(Arrays.asList(first, second), new ArrayList<>(tracker.timelines.keySet()));
    }
}
