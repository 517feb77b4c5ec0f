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

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MultiTaskSuspendLambda's kinds. */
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
}
