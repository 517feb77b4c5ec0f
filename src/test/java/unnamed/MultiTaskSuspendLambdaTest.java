package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MultiTaskSuspendLambda's kinds: the lifecycle-bound flow state, and the events post that succeeds only on a 2xx answer. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskSuspendLambdaTest {
    /** A lifecycle of the project's owners over a registry that the test moves. */
    private static final class TestLifecycle extends FlowHolder implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override public void addObserver(LifecycleObserver observer) { registry.addObserver(observer); }
        @Override public void removeObserver(LifecycleObserver observer) { registry.removeObserver(observer); }
        @Override public Lifecycle.State getCurrentState() { return registry.getCurrentState(); }
        @Override public Lifecycle getLifecycle() { return registry; }
    }

    /** The produced state: what the flow last gave. */
    private static final class TestState implements ProduceStateScope {
        Object value;

        @Override public Object getValue() { return value; }
        @Override public void setValue(Object value) { this.value = value; }
        @Override public CoroutineContext getCoroutineContext() { return EmptyCoroutineContext.INSTANCE; }
    }

    @Test
    public void flowStateFollowsTheFlowWhileStartedAndEndsWhenDestroyed() {
        TestLifecycle lifecycle = new TestLifecycle();
        lifecycle.registry.setCurrentState(Lifecycle.State.CREATED);
        MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow("a");
        TestState state = new TestState();
        List<Object> ended = new ArrayList<>();
        kotlin.coroutines.Continuation<Object> caller = new kotlin.coroutines.Continuation<Object>() {
            // The composition's effects run on the main thread.
            @Override public CoroutineContext getContext() { return Dispatchers.getMain(); }
            @Override public void resumeWith(Object result) { ended.add(result); }
        };
        MultiTaskSuspendLambda producer = new MultiTaskSuspendLambda(lifecycle, LifecycleState.STARTED, EmptyCoroutineContext.INSTANCE, flow, null, 1);
        producer.invoke(state, caller);
        shadowOf(Looper.getMainLooper()).idle();
        // Below STARTED nothing is collected.
        assertNull(state.value);
        lifecycle.registry.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", state.value);
        flow.setValue("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", state.value);
        // Back below STARTED the collection stops: later values are not taken.
        lifecycle.registry.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        flow.setValue("c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", state.value);
        assertTrue(ended.isEmpty());
        lifecycle.registry.setCurrentState(Lifecycle.State.DESTROYED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended.size());
    }

    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** A local server that notes each request: /fail answers 500, others 200. */
    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Content-Encoding") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes()));
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    private static kotlin.coroutines.Continuation<Object> completion(CompletableFuture<Object> answer) {
        return new kotlin.coroutines.Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { answer.complete(result); }
        };
    }

    private Object post(String url, String encoding, byte[] body) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        CoroutineOwner owner = new CoroutineOwner(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        new MultiTaskSuspendLambda(owner, url, encoding, body, new ContentType("application/json"), null, 7).invoke(null, completion(answer));
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postSucceedsOnlyOn2xx() throws Exception {
        String url = serve();
        assertEquals(true, post(url + "/events", "gzip", "{}".getBytes()));
        assertEquals("POST /events gzip application/json {}", requests.poll(10, TimeUnit.SECONDS));
        assertEquals(false, post(url + "/fail", " ", null));
        assertEquals("POST /fail null application/json ", requests.poll(10, TimeUnit.SECONDS));
    }
}
