/*
 * Drives TaskRunnable, whose constructor arguments pick a job (mostly by an integer kind) and
 * whose run() carries it out on the objects passed with it. The tests cover a holder following a
 * future or taking a result, completion reporting that survives a throw, and retry handling of a
 * shared event queue. They also cover format recording on a player, WorkManager cancellation,
 * guarded event logging, back-dispatcher wiring, one-time provider supply, provider queuing and
 * matcher dispatch. Several tests reset static state first (the gateway queue, batch count, logged
 * events, failed classes), because that state outlives a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskRunnable's kinds that do the project's own work. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * The application context backs the test WorkManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Kind 3 makes the holder follow another future; kind 4 completes it with the task's result.
    @Test
    public void holderFollowsFutureOrTakesResult() throws Exception {
        TaskHolder following = new TaskHolder();
        SettableFuture<Object> source = SettableFuture.create();
        // This constructor takes the holder first; running it ties the holder to source, so the
        // holder stays pending until source completes.
        new TaskRunnable(following, 0, source).run();
        assertFalse(following.isDone());
        source.set("done");
        // get returns at once now that source is set, and it yields source's value.
        assertEquals("done", following.get());

        TaskHolder completed = new TaskHolder();
        TaskResult result = new TaskResult();
        // The result object itself becomes the holder's value, as the identity check shows.
        new TaskRunnable(4, completed, result).run();
        assertSame(result, completed.get());
    }

    // Kind 7 tells the tracker the task is done even when the task throws.
    @Test
    public void trackerIsToldEvenWhenTheTaskThrows() {
        int[] done = new int[1];
        // The tracker counts completion calls, so exactly one is expected.
        TaskTracker tracker = () -> done[0]++;
        try {
            // The task's exception must still propagate out of run(), with the tracker told on the
            // way out, as a finally block would do.
            new TaskRunnable(7, tracker, (Runnable) () -> {
                throw new IllegalStateException("task failed");
            }).run();
            // Reaching this line would mean the exception was swallowed.
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(1, done[0]);
        }
    }

    // Kind 8: events of a retry answer go back to the front of the gateway's queue; the sixth retry empties
    // it; other answers leave it alone.
    @Test
    public void retryAnswersKeepEventsUntilTheRetriesRunOut() {
        // The gateway queue and the batch count are static, so both are reset to keep earlier
        // tests from leaking in.
        CapiGateway.queue().clear();
        ListCache.batchCount = 0;
        Map<String, Object> a = Collections.singletonMap("event", "a");
        Map<String, Object> b = Collections.singletonMap("event", "b");
        // 503 and then 429 are retry answers, so a and then b are put back at the front, leaving
        // the queue as b, a.
        new TaskRunnable(8, 503, Arrays.asList(a)).run();
        new TaskRunnable(8, 429, Arrays.asList(b)).run();
        // 400 is not a retry answer, so this a is dropped and the queue stays b, a.
        new TaskRunnable(8, 400, Arrays.asList(a)).run();
        assertEquals(Arrays.asList(b, a), CapiGateway.queue());
        // Two retries so far plus these three make five, the count checked below.
        for (int i = 0; i < 3; i++) {
            new TaskRunnable(8, 504, Arrays.asList(a)).run();
        }
        assertEquals(5, ListCache.batchCount);
        // The sixth retry answer empties the queue, including the events requeued earlier, and
        // resets the count to zero.
        new TaskRunnable(8, 504, Arrays.asList(b)).run();
        assertTrue(CapiGateway.queue().isEmpty());
        assertEquals(0, ListCache.batchCount);
    }

    // Kinds 15 and 16 record the input format on the player before its analytics send event 1009.
    @Test
    public void inputFormatIsRecordedThenSentAsEvent1009() {
        PlayerImpl player = new PlayerImpl();
        PlaybackAnalytics analytics = freshAnalytics(player);
        androidx.media3.common.b format = new androidx.media3.common.b(new FormatBuilder());
        // Kind 15 takes the first format type and kind 16 the older exoplayer Format; both must
        // end up as the player's current format.
        new TaskRunnable(15, new EventDispatcherOwner(new PlayerComponentListener(player)), format).run();
        assertSame(format, player.currentFormat);
        // The flags built for the first registered listener must contain 1009.
        assertTrue(((ListenerHolder) analytics.listeners.listeners.iterator().next()).flags.build().contains(1009));

        // A fresh analytics object replaces the player's, so this check cannot pass on flags left
        // over from kind 15.
        analytics = freshAnalytics(player);
        com.google.android.exoplayer2.Format legacyFormat = new com.google.android.exoplayer2.Format.Builder().build();
        new TaskRunnable(16, new EventDispatcherOwner(new PlayerComponentListener(player)), legacyFormat).run();
        assertSame(legacyFormat, player.currentFormat);
        assertTrue(((ListenerHolder) analytics.listeners.listeners.iterator().next()).flags.build().contains(1009));
    }

    /**
     * Builds analytics with an event callback that does nothing, registers one listener and
     * installs it on the player, so each check starts from empty flags.
     */
    private static PlaybackAnalytics freshAnalytics(PlayerImpl player) {
        PlaybackAnalytics analytics = new PlaybackAnalytics((listener, flags) -> {
        });
        analytics.listeners.add(new AnalyticsListener());
        player.analytics = analytics;
        return analytics;
    }

    /**
     * Declaring both interfaces with no members of its own lets one instance serve as either
     * listener type.
     */
    private static class AnalyticsListener implements SessionEventListener, PlaybackEventListener {
    }

    // Kind 21 cancels the work of an id; kind 22 cancels the unfinished work tagged offline_ping_sender_work,
    // found through the Room query; finished or otherwise tagged work is left alone.
    @Test
    public void workIsCancelledByIdOrByTheOfflinePingTag() {
        WorkManagerImpl base = WorkManagerImplExtKt.createTestWorkManager(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(), new WorkManagerTaskExecutor(Runnable::run));
        List<UUID> cancelled = new ArrayList<>();
        // The subclass is built from the base's parts and records cancelWorkById calls instead of
        // cancelling, so the test sees which ids kinds 21 and 22 ask for.
        WorkManagerImpl workManager = new WorkManagerImpl(context, base.getConfiguration(), base.getWorkTaskExecutor(),
                base.getWorkDatabase(), base.getSchedulers(), base.getProcessor(), base.getTrackers()) {
            @Override
            public Operation cancelWorkById(UUID id) {
                cancelled.add(id);
                return null;
            }
        };
        // Only ids[0] is both enqueued and tagged for offline pings; ids[1] shares the tag but has
        // succeeded, and ids[2] is enqueued under another tag.
        UUID[] ids = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
        String[] tags = {"offline_ping_sender_work", "offline_ping_sender_work", "other"};
        for (int i = 0; i < 3; i++) {
            WorkSpec spec = new WorkSpec(ids[i].toString(), "unnamed.SomeWorker");
            spec.state = i == 1 ? WorkInfo.State.SUCCEEDED : WorkInfo.State.ENQUEUED;
            base.getWorkDatabase().workSpecDao().insertWorkSpec(spec);
            base.getWorkDatabase().workTagDao().insert(new WorkTag(tags[i], ids[i].toString()));
        }
        WorkProcessor processor = new WorkProcessor(workManager);
        UUID byId = UUID.randomUUID();
        // byId was never inserted, yet kind 21 still asks for it, so it comes first in the list.
        new TaskRunnable(21, processor, byId).run();
        new TaskRunnable(22, base.getWorkDatabase(), processor).run();
        // The order is the direct id first, then the single unfinished tagged spec.
        assertEquals(Arrays.asList(byId, ids[0]), cancelled);
    }

    // Kind 25 logs the event through the app events logger; a failure marks the step failed, and a failed
    // step is skipped from then on.
    @Test
    public void eventIsLoggedUntilTheStepHasFailed() {
        // The logged events list is static, so it is cleared to make index 0 this test's first
        // event.
        com.facebook.appevents.m.loggedEvents.clear();
        Bundle parameters = new Bundle();
        // A context is set before the first log; the null context set later is what makes the
        // second log fail.
        com.facebook.y.applicationContext = context;
        new TaskRunnable(25, "event-a", parameters).run();
        assertEquals("event-a", com.facebook.appevents.m.loggedEvents.get(0)[0]);
        // The same Bundle instance is passed through unchanged.
        assertSame(parameters, com.facebook.appevents.m.loggedEvents.get(0)[1]);

        com.facebook.y.applicationContext = null;
        try {
            // With no context the log fails inside the guard, which marks the event type class
            // failed instead of letting run() throw.
            new TaskRunnable(25, "event-b", parameters).run();
            assertTrue(CrashShield.failedClasses.contains(AppEventType.class));
            com.facebook.y.applicationContext = context;
            // Even with the context restored, event-c is skipped because the class is still marked
            // failed, so only event-a was ever logged.
            new TaskRunnable(25, "event-c", parameters).run();
            assertEquals(1, com.facebook.appevents.m.loggedEvents.size());
        } finally {
            // failedClasses is static, and removing the class here lets later tests log again.
            CrashShield.failedClasses.remove(AppEventType.class);
        }
    }

    // Kind 26: once the activity is created, the back-press dispatcher gets its platform back dispatcher.
    @Test
    public void createdActivityHandsItsBackDispatcherOn() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> {
        });
        org.robolectric.android.controller.ActivityController<ComponentActivity> controller =
                Robolectric.buildActivity(ComponentActivity.class);
        ComponentActivity activity = controller.get();
        // Before create() the dispatcher receives nothing, so kind 26 waits until the activity has
        // been created.
        new TaskRunnable(26, activity, dispatcher).run();
        assertNull(dispatcher.invokedDispatcher);
        controller.create();
        // After create(), the activity's own back-invoked dispatcher is the one handed over.
        assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invokedDispatcher);
    }

    // Kind 27 supplies the provider once and tells the waiting callback; a second supply fails.
    @Test
    public void lazyProviderIsSuppliedOnlyOnce() {
        LazyProvider lazy = new LazyProvider();
        List<Provider> told = new ArrayList<>();
        // The callback records every provider it is told about.
        lazy.pendingCallback = told::add;
        Provider provider = () -> "component";
        // The first supply both stores the provider and passes it to the waiting callback.
        new TaskRunnable(27, lazy, provider).run();
        assertSame(provider, lazy.provider);
        assertEquals(Collections.singletonList(provider), told);
        try {
            // A second supply throws IllegalStateException and leaves the first provider in place.
            new TaskRunnable(27, lazy, (Provider) () -> "other").run();
            fail();
        } catch (IllegalStateException expected) {
            assertSame(provider, lazy.provider);
        }
    }

    // Kind 28 queues the provider until the set is read, then adds the component at once.
    @Test
    public void providerIsQueuedUntilTheSetIsRead() {
        ProviderList list = new ProviderList();
        Provider first = () -> "first";
        // While items is null the set has not been read, so the provider is only queued.
        new TaskRunnable(28, list, first).run();
        assertTrue(list.pending.contains(first));
        // Assigning items marks the set as read; after that, kind 28 adds the provider's component
        // directly.
        list.items = new java.util.HashSet();
        new TaskRunnable(28, list, (Provider) () -> "second").run();
        // Only "second" is in items; this call does not add first's component.
        assertEquals(Collections.singleton("second"), list.items);
    }

    // The default kind sends each entry its matcher's value when it matches the diffs, else NotFound.
    @Test
    public void eachEntryIsSentFoundOrNotFound() {
        List<MatchOutcome> sent = new ArrayList<>();
        // Each entry's target hands back a sink that collects whatever it is sent.
        MatchTarget target = () -> sent::add;
        EntryMatcher even = new EntryMatcher() {
            @Override
            public boolean matches(Object value) {
                return ((Integer) value) % 2 == 0;
            }

            @Override
            public Object currentValue() {
                return "even";
            }
        };
        EntryMatcher none = new EntryMatcher() {
            @Override
            public boolean matches(Object value) {
                return false;
            }

            @Override
            public Object currentValue() {
                return "never";
            }
        };
        // 99 matches no named kind, so the default branch runs: Diffs(4) is offered to each
        // matcher, even matches 4 and sends Found("even"), and none sends NotFound.
        new TaskRunnable(99, Arrays.asList(new MatchEntry(even, target), new MatchEntry(none, target)), new Diffs(4)).run();
        assertEquals("even", ((Found) sent.get(0)).value);
        // NotFound is one shared instance, so identity is checked.
        assertSame(NotFound.INSTANCE, sent.get(1));
    }
}
