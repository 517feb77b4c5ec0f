/*
 * Tests three kinds of MultiTaskSuspendLambda, chosen by the last constructor argument (1, 7 and
 * 5). Each test builds the lambda and calls invoke with a hand-made Continuation. It then reads
 * the result directly, or from the continuation when invoke returned COROUTINE_SUSPENDED. The flow
 * test moves a LifecycleRegistry between states and idles the Robolectric main looper after every
 * change, so that the posted main-thread work has run before each assertion. The post test checks
 * the RecordingServer rule's queue of requests, and the download test works on files in a
 * TemporaryFolder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MultiTaskSuspendLambda's kinds: the lifecycle-bound flow state, the events post that succeeds only on a 2xx answer, and the media download. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskSuspendLambdaTest {
    /** A lifecycle of the project's owners over a registry that the test moves. */
    private static final class TestLifecycle extends FlowHolder implements LifecycleOwner {
        /**
         * The registry is created with this object as its owner, and every lifecycle override
         * below delegates to it, so setCurrentState on the registry is all a test needs to move
         * the lifecycle.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override public void addObserver(LifecycleObserver observer) { registry.addObserver(observer); }
        @Override public void removeObserver(LifecycleObserver observer) { registry.removeObserver(observer); }
        @Override public Lifecycle.State getCurrentState() { return registry.getCurrentState(); }
        @Override public Lifecycle getLifecycle() { return registry; }
    }

    /** The produced state: what the flow last gave. */
    private static final class TestState implements ProduceStateScope {
        /**
         * This stays null until the collector first sets it, which is what the assertNull before
         * STARTED relies on.
         */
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
        // resumeWith is called only when the producer finishes, so the size of ended shows whether
        // it has ended.
        kotlin.coroutines.Continuation<Object> caller = new kotlin.coroutines.Continuation<Object>() {
            // The composition's effects run on the main thread.
            @Override public CoroutineContext getContext() { return Dispatchers.getMain(); }
            @Override public void resumeWith(Object result) { ended.add(result); }
        };
        // Kind 1 with STARTED as its threshold: the flow is collected into state only while the
        // lifecycle is at least STARTED.
        MultiTaskSuspendLambda producer = new MultiTaskSuspendLambda(lifecycle, LifecycleState.STARTED, EmptyCoroutineContext.INSTANCE, flow, null, 1);
        producer.invoke(state, caller);
        // Idling runs every task queued on the main looper, so the producer has done its work
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Below STARTED nothing is collected.
        assertNull(state.value);
        // Crossing STARTED starts collection, and a StateFlow hands a new collector its current
        // value, which is why "a" appears without a new emit.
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
        // Only DESTROYED ends the producer; after it the caller's continuation is resumed exactly
        // once.
        lifecycle.registry.setCurrentState(Lifecycle.State.DESTROYED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended.size());
    }

    /**
     * The rule supplies url() and a blocking queue of one summary string for each request it
     * received.
     */
    @Rule public final RecordingServer server = new RecordingServer();

    /**
     * Adapts a Continuation to a future so that the test thread can wait, with a timeout, for a
     * suspended call to finish.
     */
    private static kotlin.coroutines.Continuation<Object> completion(CompletableFuture<Object> answer) {
        return new kotlin.coroutines.Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { answer.complete(result); }
        };
    }

    private Object post(String url, String encoding, byte[] body) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // The Unconfined dispatcher runs the coroutine on the calling thread up to its first
        // suspension, so a quick request can return its result from invoke directly.
        CoroutineOwner owner = new CoroutineOwner(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        // Kind 7 posts body to url with the given content encoding and a JSON content type, and
        // returns a Boolean.
        Object result = new MultiTaskSuspendLambda(owner, url, encoding, body, new ContentType("application/json"), null, 7).invoke(null, completion(answer));
        // a request that ends before the call could suspend gives its answer at once, and the continuation is never called
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postSucceedsOnlyOn2xx() throws Exception {
        String url = server.url();
        // The recorded summary is method, path, encoding, content type and body; here the gzip
        // encoding and the "{}" body both appear.
        assertEquals(true, post(url + "/events", "gzip", "{}".getBytes()));
        assertEquals("POST /events gzip application/json {}", server.requests.poll(10, TimeUnit.SECONDS));
        // With a blank encoding and a null body, the summary shows no encoding ("null") and an
        // empty body, and the answer from /fail gives false.
        assertEquals(false, post(url + "/fail", " ", null));
        assertEquals("POST /fail null application/json ", server.requests.poll(10, TimeUnit.SECONDS));
    }

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mediaDownloadWritesThenForgetsTheUrl() throws Exception {
        // Writes three bytes to a temporary file and uses its file: URI as the download source, so
        // no network is involved.
        String url = Files.write(temp.newFile().toPath(), new byte[] {1, 2, 3}).toUri().toString();
        j media = new j(temp.newFolder());
        media.f.add(url);
        // Putting the url into both f and g_3 beforehand lets the final asserts show that the
        // download removed it from both.
        media.g_3.put(url, new b(new StreamSource() { }));
        File target = new File(media.folder, "clip.mp4");
        CompletableFuture<Object> done = new CompletableFuture<>();
        // Kind 5 gets the url, the target file, a hash string and the entry stored for the url.
        Object result = new MultiTaskSuspendLambda(media, url, target, "hash", media.g_3.get(url), null, 5).invoke(null, completion(done));
        // a download that ends before the call could suspend gives its result at once, and the continuation is never called
        assertEquals(Unit.INSTANCE, result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : done.get(10, TimeUnit.SECONDS));
        // The target length matches the three bytes written to the source file.
        assertEquals(3, target.length());
        assertFalse(media.f.contains(url));
        assertFalse(media.g_3.containsKey(url));
    }
}
