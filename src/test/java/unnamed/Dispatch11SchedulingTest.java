package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DispatchTask's event scheduling for a named backend (kind 5) and its reflective query calls (kinds 8 and 9). */
@RunWith(RobolectricTestRunner.class)
public class Dispatch11SchedulingTest {
    private final TransportContext context = new TransportContext("cct", null, Priority.DEFAULT);
    private final EventRecord event = new EventRecord("name", null, null, 1L, 2L, Collections.emptyMap(), null, null, null, null);
    private final List<Object> outcomes = new ArrayList<>();
    private final List<CriticalSection> sections = new ArrayList<>();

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
        DecoratingBackend backend = e -> e == event ? decorated : null;
        EventScheduler scheduler = scheduler(name -> name.equals("cct") ? backend : null);

        new DispatchTask(scheduler, context, (ScheduleCallback) error -> outcomes.add(sections.size()), event, 5).run();

        assertEquals(List.of(1), outcomes);
        ResultDispatcher store = (ResultDispatcher) sections.get(0);
        assertSame(scheduler, store.first);
        assertSame(context, store.second);
        assertSame(decorated, store.third);
    }

    // A missing backend and a failing one reach the callback as errors; nothing is stored.
    @Test
    public void scheduleReportsMissingAndFailingBackendsToTheCallback() {
        ScheduleCallback callback = outcomes::add;
        new DispatchTask(scheduler(name -> null), context, callback, event, 5).run();
        RuntimeException failure = new RuntimeException("decorate failed");
        DecoratingBackend failing = e -> {
            throw failure;
        };
        new DispatchTask(scheduler(name -> failing), context, callback, event, 5).run();

        assertTrue(outcomes.get(0) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'cct' is not registered", ((Exception) outcomes.get(0)).getMessage());
        assertSame(failure, outcomes.get(1));
        assertTrue(sections.isEmpty());
    }

    /** The query method that the reflective calls find: it hands its params to the listener. */
    public static class Billing {
        final List<Object> queried = new ArrayList<>();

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
        InstrumentationRegistry.failedClasses.add(ReflectiveListenerCall.class);
        try {
            new DispatchTask(call, null, null, null, 9).run();
            new DispatchTask(new ReflectiveListenerCall(Billing.class,
                    Billing.class.getMethod("query", Object.class, Consumer.class), Consumer.class, billing,
                    (request, list) -> "params"), null, null, null, 8).run();

            assertTrue(InstrumentationRegistry.crashingObjects.contains(ReflectiveQueryCall.class));
            assertTrue(billing.queried.isEmpty());
        } finally {
            InstrumentationRegistry.crashShieldEnabled = false;
            InstrumentationRegistry.crashingObjects.remove(ReflectiveQueryCall.class);
            InstrumentationRegistry.failedClasses.remove(ReflectiveListenerCall.class);
        }
    }
}
