package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offset tween coroutine (FloatAnimateCoroutine): each mode tweens its offset, its resumes. */
@RunWith(RobolectricTestRunner.class)
public class Kotlin6AnimationTest {
    private static ValueProvider floatProvider(float initial) {
        FactoryBinder<Float, AnimationVector1D> converter =
                new FactoryBinder<>(v -> new AnimationVector1D(v), v -> v.get(0));
        return new ValueProvider(initial, (FactoryBinder) converter, 0.01f);
    }

    private static OffsetAnimationState offsets() {
        return new OffsetAnimationState(floatProvider(0.5f), floatProvider(0.5f), floatProvider(0.5f));
    }

    @Test
    public void eachModeTweensItsOffsetToItsTarget() throws Exception {
        OffsetAnimationState state = offsets();
        assertSame(kotlin.Unit.INSTANCE,
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 1)));
        assertEquals(0.5f, state.offsetX.getValue());
        assertEquals(1f, state.offsetY.getValue());
        assertEquals(0.5f, state.offsetZ.getValue());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 2));
        assertEquals(1f, state.offsetZ.getValue());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 0));
        assertEquals(1f, state.offsetX.getValue());
        // Any mode above 2 takes offsetX back to 0.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 7));
        assertEquals(0f, state.offsetX.getValue());
    }

    @Test
    public void aFailedResumeReachesTheCallerAndAResumeBeforeInvokeFails() {
        Object[] got = new Object[1];
        Continuation<Object> caller = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                got[0] = result;
            }
        };
        IllegalStateException cancelled = new IllegalStateException("cancelled");
        FloatAnimateCoroutine waiting = new FloatAnimateCoroutine(offsets(), caller, 1);
        waiting.label = 1;
        waiting.resumeWith(ResultUtils.createFailure(cancelled));
        assertSame(cancelled, Results.exceptionOrNull(got[0]));

        FloatAnimateCoroutine unstarted = new FloatAnimateCoroutine(offsets(), caller, 0);
        unstarted.label = 5;
        try {
            unstarted.invokeSuspend(kotlin.Unit.INSTANCE);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("call to 'resume' before 'invoke' with coroutine", e.getMessage());
        }
    }
}
