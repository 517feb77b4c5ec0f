/*
 * Exercises DispatchingFunction, whose constructor argument lists each set up a different kind of
 * step that invoke then applies to a single argument. The kinds tested here are building an HTTP
 * response from an opened URLConnection, filing a new entry into preference sets, reporting the
 * outcome of an in-app timer, and passing age and privacy answers on to callbacks. Each test
 * builds a step, calls invoke, and then checks the returned value or what the step wrote into the
 * shared preferences, store or result list. Robolectric supplies the Android classes and the
 * application context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velsavio.baconandroidsdk.internal.age.GooglePlayAgeSignalsAdapter;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus;
import com.velsavio.baconandroidsdk.model.age.AgePolicy;
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus;
import com.velsavio.baconandroidsdk.model.forget.ForgetState;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DispatchingFunction's kinds: the engine's response, recent entries, delayed in-app timers, privacy steps. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingFunctionTest {

    @Test
    public void engineBuildsTheResponseOfAConnection() throws Exception {
        // Port 0 makes the system choose a free port, which is read back through getAddress below.
        // A backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            exchange.getResponseHeaders().add("X-Test", "a");
            // The length 2 matches the two bytes of "hi", so the client sees a fixed-length body.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("hi".getBytes());
            exchange.close();
        });
        server.createContext("/none", exchange -> {
            // A length of -1 tells HttpServer that no body follows; the step maps this case to the
            // shared ReadChannels.EMPTY, as asserted below.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        // The server starts before any connection opens. It is stopped in finally so the port is
        // freed even when an assertion fails.
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Attributes attributes = new Attributes();
            // The step receives an empty coroutine context, a request whose attributes the test
            // changes later, a default EngineConfig and a zero Timestamp. invoke takes the
            // connection and returns a ResponseData, or null.
            DispatchingFunction step = new DispatchingFunction(EmptyCoroutineContext.INSTANCE, request(attributes),
                    new EngineConfig(), new Timestamp(0, false));
            // openConnection only creates the connection object, so the status, headers and body
            // checked below are all obtained by the step itself.
            ResponseData ok = (ResponseData) step.invoke(new URL(base + "/ok").openConnection());
            assertEquals(200, ok.status.value);
            // The description is the reason phrase of the status line that HttpServer sends for
            // 200.
            assertEquals("OK", ok.status.description);
            // Header names come lower-cased, and the status line's null key is dropped.
            assertEquals("a", ok.headers.get("x-test"));
            // A response with content gets a StreamReadChannel as its body. The 204 response below
            // gets the EMPTY instance instead.
            assertTrue(ok.body instanceof StreamReadChannel);
            ResponseData none = (ResponseData) step.invoke(new URL(base + "/none").openConnection());
            assertSame(ReadChannels.EMPTY, none.body);
            // A request that carries the attribute gets no response from this step.
            attributes.put(RequestAttributeKeys.KEY, "other");
            // The same step instance now returns null, so the attributes are consulted on every
            // invoke rather than fixed when the step was built.
            assertNull(step.invoke(new URL(base + "/ok").openConnection()));
        } finally {
            // stop(0) gives open exchanges no time to finish.
            server.stop(0);
        }
    }

    @Test
    public void recentEntriesDropTheSmallestAtTheLimitAndMoveARepeat() {
        // The step edits this preferences object in place, and each assertion reads the result
        // back through asMap.
        MutablePreferences prefs = new MutablePreferences(false);
        // The count starts at 29 and is checked again after each invoke, which shows the step
        // leaves it alone.
        prefs.set(DateKeys.ACTIVE_COUNT_KEY, 29L);
        prefs.set(new PreferenceKey<Set<String>>("a"), new HashSet<>(Arrays.asList("2020-01-01", "2020-01-02")));
        // The arguments are no context, the new entry, the name b and the key b. Key a is never
        // passed, so the step must find the sets already stored in the preferences itself.
        new DispatchingFunction(null, "2020-01-03", "b", new PreferenceKey<Set<String>>("b")).invoke(prefs);
        // With two entries already under a, adding a third drops the one that sorts first, and
        // only the later one stays in a.
        assertEquals(new HashSet<>(Arrays.asList("2020-01-02")), prefs.asMap().get(new PreferenceKey<>("a")));
        assertEquals(29L, prefs.asMap().get(DateKeys.ACTIVE_COUNT_KEY));
        // The newest entry is also recorded under LAST_KEY.
        assertEquals("2020-01-03", prefs.asMap().get(RecentEntriesStore.LAST_KEY));
        // The same entry again under another key moves there; the count stays.
        new DispatchingFunction(null, "2020-01-03", "c", new PreferenceKey<Set<String>>("c")).invoke(prefs);
        assertEquals(new HashSet<>(Arrays.asList("2020-01-03")), prefs.asMap().get(new PreferenceKey<>("c")));
        // b keeps an empty set instead of having its key removed.
        assertTrue(((Set<?>) prefs.asMap().get(new PreferenceKey<>("b"))).isEmpty());
        assertEquals(29L, prefs.asMap().get(DateKeys.ACTIVE_COUNT_KEY));
    }

    @Test
    public void timerEventsReportOnceAndDropTheStoredInApp() throws Exception {
        // The store gets no context and an account name. prepareInApps seeds one in-app whose ti
        // is t1, the id the step looks up.
        ConcurrentJsonStore store = new ConcurrentJsonStore(null, "account");
        store.prepareInApps(new ArrayList<>(Arrays.asList(new JSONObject().put("ti", "t1"))));
        InAppScheduler scheduler = new InAppScheduler(new ResultFactory(), store, "tag");
        List<Object> reported = new ArrayList<>();
        // The arguments are the scheduler, the id t1, a callback that appends to reported, and 2.
        // The method reference is cast so it matches the Kotlin Function1 type.
        DispatchingFunction step = new DispatchingFunction(scheduler, "t1", (kotlin.jvm.functions.Function1<Object, Object>) reported::add, 2);
        // A completion fetches t1 from the store and reports it as InAppSuccess, and the
        // fetchInApp null check below shows it was also removed.
        step.invoke(TimerCompleted.INSTANCE);
        assertEquals("t1", ((InAppSuccess) reported.get(0)).inApp.getString("ti"));
        assertNull(store.fetchInApp("t1"));
        // With the data gone, a completion reports an error; a failure without a message still reads.
        step.invoke(TimerCompleted.INSTANCE);
        assertEquals("Data not found", ((InAppError) reported.get(1)).exception.getMessage());
        // A RuntimeException built without arguments has a null message, and the reported error
        // still carries a readable text.
        step.invoke(new TimerFailed(new RuntimeException()));
        assertEquals("Unknown error", ((InAppError) reported.get(2)).exception.getMessage());
        // Each event appends exactly one report, so the indexes 0 to 3 follow the order of the
        // invoke calls.
        step.invoke(TimerDiscarded.INSTANCE);
        assertTrue(reported.get(3) instanceof InAppDiscarded);
    }

    @Test
    public void privacyStepsHandTheirAnswersOn() {
        // Every step reports into this one list, so each result's index reflects the order of the
        // invoke calls.
        List<Object> results = new ArrayList<>();
        kotlin.jvm.functions.Function1<Object, Object> collect = results::add;
        // The adapter is built from the application context and the default age policy.
        GooglePlayAgeSignalsAdapter adapter = new GooglePlayAgeSignalsAdapter(RuntimeEnvironment.getApplication(), AgePolicy.DEFAULT);
        // The check's answer becomes an assessment with the access status already known.
        new DispatchingFunction(collect, adapter, AgeAssessmentAccessStatus.SHARED, 4)
                .invoke(new CheckResponseImpl(20, null, null, null, null, null));
        // A response with 20 as its first value and nulls elsewhere is read as a verified user.
        assertEquals(AgeUserStatus.VERIFIED, ((AgeResult) results.get(0)).getOrNull().getStatus());
        // Access not shared: an unknown assessment, no check.
        new DispatchingFunction(adapter, new AgeSignalsClient() { }, collect, 3).invoke(new AccessResponseImpl(2));
        assertEquals(AgeAssessmentAccessStatus.NOT_SHARED, ((AgeResult) results.get(1)).getOrNull().getAccessStatus());
        // A failed status request falls back to the cached status; without one the failure goes on.
        Failure failure = new Failure(Failure.FailureType.HTTP_CLIENT_UNKNOWN_ERROR);
        ForgetUserStatus cached = new ForgetUserStatus(ForgetState.Pending, 5L, null, null, null);
        // Both callbacks are the same list, so the test sees which value arrived but not which
        // callback received it.
        new DispatchingFunction(cached, collect, collect, 5).invoke(failure);
        new DispatchingFunction(null, collect, collect, 5).invoke(failure);
        // A non-null cached status replaces the failure. With null cached, the failure itself is
        // passed on unchanged.
        assertSame(cached, results.get(2));
        assertSame(failure, results.get(3));
    }

    /**
     * A request stub whose only working parts are the attributes map and an empty coroutine
     * context; response, method and URL return null.
     */
    private static HttpRequestData request(Attributes attributes) {
        return new HttpRequestData() {
            @Override
            public HttpResponse2 response() {
                return null;
            }

            @Override
            public Attributes getAttributes() {
                return attributes;
            }

            @Override
            public CoroutineContext getCoroutineContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public HttpMethod getMethod() {
                return null;
            }

            @Override
            public Address getUrl() {
                return null;
            }
        };
    }
}
