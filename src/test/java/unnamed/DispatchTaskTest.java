/*
 * Exercises DispatchTask, whose last constructor argument picks the job run() does: scheduling an
 * event through a named transport backend, calling a billing query method found by reflection,
 * cancelling and rescheduling work on every scheduler, writing a session's metadata, and
 * predicting an event label for a view. The shared fields give each test the same transport
 * context, sample event and recording lists. The scheduler helper records the critical sections it
 * is given and does not run them. Tests that change static state, such as the crash-shield flags,
 * the feature rules and the model, undo it in finally blocks so later tests start from the
 * defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DispatchTask's kinds: event scheduling for a named backend, reflective query calls, work rescheduling, crash session metadata and event prediction. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * The registries below look up the backend by the name cct.
     */
    private final TransportContext transportContext = new TransportContext("cct", null, Priority.DEFAULT);
    private final EventRecord event = new EventRecord("name", null, null, 1L, 2L, Collections.emptyMap(), null, null, null, null);
    private final List<Object> outcomes = new ArrayList<>();
    /**
     * Critical sections handed to the guard, in the order given; tests read them to see which
     * store step was prepared.
     */
    private final List<CriticalSection> sections = new ArrayList<>();

    /**
     * Builds a scheduler with only a backend registry and a guard; the guard records each section
     * and returns null without running it.
     */
    private EventScheduler scheduler(BackendRegistry registry) {
        return new EventScheduler(null, null, registry, section -> {
            sections.add(section);
            return null;
        });
    }

    // The decorated event's store step is handed to the guard, and only then is success reported.
    @Test
    public void scheduleHandsTheDecoratedEventsStoreStepToTheGuard() {
        EventRecord decorated = new EventRecord("decorated", null, null, 1L, 2L, Collections.emptyMap(), null, null, null, null);
        // The backend decorates only the original event and returns null for anything else, so the
        // store step can hold decorated only if the scheduler passed the original in.
        DecoratingBackend backend = e -> e == event ? decorated : null;
        EventScheduler scheduler = scheduler(name -> name.equals("cct") ? backend : null);

        // Kind 5 selects scheduling; the callback ignores its error argument and records the
        // section count at the moment it is called.
        new DispatchTask(scheduler, transportContext, (ScheduleCallback) error -> outcomes.add(sections.size()), event, 5).run();

        assertEquals(List.of(1), outcomes);
        // The store section holds the scheduler, the context and the decorated event, not the
        // original one.
        ResultDispatcher store = (ResultDispatcher) sections.get(0);
        assertSame(scheduler, store.first);
        assertSame(transportContext, store.second);
        assertSame(decorated, store.third);
    }

    // A missing backend and a failing one reach the callback as errors; nothing is stored.
    @Test
    public void scheduleReportsMissingAndFailingBackendsToTheCallback() {
        ScheduleCallback callback = outcomes::add;
        // A registry that returns null for every name gives an IllegalArgumentException that names
        // the backend.
        new DispatchTask(scheduler(name -> null), transportContext, callback, event, 5).run();
        RuntimeException failure = new RuntimeException("decorate failed");
        DecoratingBackend failing = e -> {
            throw failure;
        };
        // The failing backend's exception reaches the callback as the very same object, not
        // wrapped.
        new DispatchTask(scheduler(name -> failing), transportContext, callback, event, 5).run();

        assertTrue(outcomes.get(0) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'cct' is not registered", ((Exception) outcomes.get(0)).getMessage());
        assertSame(failure, outcomes.get(1));
        assertTrue(sections.isEmpty());
    }

    /** The query method that the reflective calls find: it hands its params to the listener. */
    public static class Billing {
        final List<Object> queried = new ArrayList<>();

        /**
         * Calls the listener synchronously, so a listener proxy's call happens inside the query
         * call.
         */
        public void query(Object params, Consumer<Object> listener) {
            queried.add(params);
            listener.accept(params);
        }
    }

    // The query runs with the built params and a listener proxy whose call runs the callback.
    @Test
    public void listenerCallQueriesWithAProxyThatRunsTheCallback() throws Exception {
        Billing billing = new Billing();
        ReflectiveListenerCall call = new ReflectiveListenerCall(Billing.class,
                Billing.class.getMethod("query", Object.class, Consumer.class), Consumer.class, billing,
                (request, list) -> "params:" + list);
        List<String> ran = new ArrayList<>();
        ArrayList<String> skus = new ArrayList<>(List.of("sku"));

        // Kind 8 builds params from the skus and calls query with them and a Consumer proxy; the
        // proxy's accept runs the Runnable, so done appears once.
        new DispatchTask(call, (Runnable) () -> ran.add("done"), null, skus, 8).run();

        assertEquals(List.of("params:[sku]"), billing.queried);
        assertEquals(List.of("done"), ran);
    }

    // Kind 9 queries the same way, and not at all when no params can be built.
    @Test
    public void queryCallRunsOnlyWithParams() throws Exception {
        Billing billing = new Billing();
        List<String> ran = new ArrayList<>();
        ReflectiveQueryCall call = new ReflectiveQueryCall(Billing.class,
                Billing.class.getMethod("query", Object.class, Consumer.class), Consumer.class, billing,
                (request, list) -> list.isEmpty() ? null : list.get(0));

        new DispatchTask(call, (Runnable) () -> ran.add("done"), null, new ArrayList<>(), 9).run();
        // The empty list gives no query and no callback; the list with inapp gives one of each.
        new DispatchTask(call, (Runnable) () -> ran.add("done"), null, new ArrayList<>(List.of("inapp")), 9).run();

        assertEquals(List.of("inapp"), billing.queried);
        assertEquals(List.of("done"), ran);
    }

    // A failing query is handed to the crash guard instead of the caller; a failed class is skipped.
    @Test
    public void failingQueryGoesToTheCrashGuardAndFailedClassesAreSkipped() throws Exception {
        ReflectiveQueryCall call = new ReflectiveQueryCall(Billing.class,
                Billing.class.getMethod("query", Object.class, Consumer.class), Consumer.class, null,
                (request, list) -> "params");
        Billing billing = new Billing();
        InstrumentationRegistry.crashShieldEnabled = true;
        // Marking ReflectiveListenerCall as failed makes the kind-8 run below skip its query,
        // which the empty queried list confirms.
        InstrumentationRegistry.failedClasses.add(ReflectiveListenerCall.class);
        try {
            new DispatchTask(call, null, null, null, 9).run();
            new DispatchTask(new ReflectiveListenerCall(Billing.class,
                    Billing.class.getMethod("query", Object.class, Consumer.class), Consumer.class, billing,
                    (request, list) -> "params"), null, null, null, 8).run();

            assertTrue(InstrumentationRegistry.crashingObjects.contains(ReflectiveQueryCall.class));
            assertTrue(billing.queried.isEmpty());
        } finally {
            // Resets the shield, the recorded crash and the failed mark so that later tests call
            // the queries normally.
            InstrumentationRegistry.crashShieldEnabled = false;
            InstrumentationRegistry.crashingObjects.remove(ReflectiveQueryCall.class);
            InstrumentationRegistry.failedClasses.remove(ReflectiveListenerCall.class);
        }
    }

    /**
     * A new directory for each test, removed afterwards, gives the metadata store a root that
     * starts empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    // The work is cancelled on every scheduler, then the eligible work is scheduled on them again.
    @Test
    public void updatedWorkIsCancelledAndRescheduledOnEveryScheduler() {
        // The query executor is Runnable::run, so database work runs on the test thread; the
        // finally block closes it.
        WorkDatabase database = WorkDatabase.Companion.create(context, Runnable::run, System::currentTimeMillis, true);
        try {
            // Only this stored spec can be scheduled again, which is why every schedule call names
            // id-1.
            database.workSpecDao().insertWorkSpec(new WorkSpec("id-1", "unnamed.SomeWorker"));
            List<String> calls = new ArrayList<>();
            List<Scheduler> schedulers = new ArrayList<>();
            for (String name : new String[]{"a", "b"}) {
                // Each scheduler records its own name with each call, so the list shows the order
                // across schedulers and that every cancel comes before any schedule.
                schedulers.add(new Scheduler() {
                    @Override
                    public void schedule(WorkSpec... workSpecs) {
                        calls.add(name + " schedule " + workSpecs[0].id);
                    }

                    @Override
                    public void cancel(String workSpecId) {
                        calls.add(name + " cancel " + workSpecId);
                    }

                    @Override
                    public boolean hasLimitedSchedulingSlots() {
                        return false;
                    }
                });
            }

            // Kind 16 takes the schedulers, the generational id of the updated work, a
            // configuration and the database.
            new DispatchTask(schedulers, new WorkGenerationalId("id-1", 0), new Configuration.Builder().build(), database, 16).run();

            assertEquals(Arrays.asList("a cancel id-1", "b cancel id-1", "a schedule id-1", "b schedule id-1"), calls);
        } finally {
            database.close();
        }
    }

    // The session's user id and keys are written; the rollouts, whose text form nothing gives, leave no
    // rollouts-state file; a session without metadata writes none.
    @Test
    public void sessionMetadataIsWrittenOnlyWhereThereIsSome() throws Exception {
        // The store keeps written user ids and keys in maps and rollouts in a static list, and the
        // asserts read these rather than file contents.
        MetadataFileStore store = new MetadataFileStore(new MetadataFileStore.FileStore(folder.getRoot()));
        UserMetadata withUser = new UserMetadata(store, new AtomicMarkableReference<>("user-7", false));
        UserMetadata withoutUser = new UserMetadata(store, new AtomicMarkableReference<>(null, false));

        // Kind 17 takes the metadata, the session id, the custom keys and the rollouts; s1 has all
        // of them and s2 has none.
        new DispatchTask(withUser, "s1", Map.of("level", "3"), List.of("rollout-a"), 17).run();
        new DispatchTask(withoutUser, "s2", Collections.emptyMap(), Collections.emptyList(), 17).run();

        assertEquals(Map.of("s1", "user-7"), store.userIds);
        assertEquals(Map.of("s1", Map.of("level", "3")), store.keys);
        assertEquals(List.of("rollout-a"), MetadataFileStore.rollouts);
        assertFalse(new File(new File(folder.getRoot(), "s1"), "rollouts-state").exists());
        assertFalse(new File(folder.getRoot(), "s2").exists());
    }

    // Every prediction is kept for its view; only those other than "other" are logged as events.
    @Test
    public void predictionsAreKeptAndOnlyRealEventsLogged() {
        com.facebook.y.applicationContext = context;
        FeatureExtractor.rules = new FeatureExtractor.Rules() {
            @Override
            public float[] denseFeatures(String countryCode, JSONObject view) {
                // A one-element dense vector holding the view's key count, with the view text
                // passed through as the text feature, so the model sees Buy or Help.
                return new float[]{view.length()};
            }

            @Override
            public String textFeature(String eventName, String viewText, String countryCode) {
                return viewText;
            }
        };
        // The stub model labels Buy as predicted-label and anything else as other, so one run logs
        // an event and the other does not.
        ModelPredictor.model = (task, dense, texts) -> new String[]{texts[0].equals("Buy") ? "predicted-label" : "other"};
        try {
            // Kind 19 takes the view JSON, the event name, the view id and a prediction holder
            // carrying the view text.
            new DispatchTask(new JSONObject(), "click", "view-1", new EventPrediction("Buy"), 19).run();
            new DispatchTask(new JSONObject(), "click", "view-2", new EventPrediction("Help"), 19).run();

            assertEquals("predicted-label", PredictionHistory.predictions.get("view-1"));
            assertEquals("other", PredictionHistory.predictions.get("view-2"));
            assertEquals(1, PredictedEventLogger.loggedEvents.size());
            // A logged event pairs the predicted label with the original event name, label first.
            assertEquals(Arrays.asList("predicted-label", "click"), Arrays.asList(PredictedEventLogger.loggedEvents.get(0)));
        } finally {
            // Clears the static rules, model and recorded results so that no other test sees these
            // predictions.
            FeatureExtractor.rules = null;
            ModelPredictor.model = null;
            PredictionHistory.predictions.clear();
            PredictedEventLogger.loggedEvents.clear();
        }
    }
}
