/*
 * Tests the animated-value code through small float holders built by floatProvider. Each test
 * drives coroutines with runBlocking on the empty context, then reads the results back from the
 * holders. The offset test runs FloatAnimateCoroutine with a mode that picks which of three shared
 * offsets moves, so each run starts from the values the earlier runs left. The other tests drive a
 * coroutine's resumeWith and invokeSuspend by hand through its label, move a holder with snapTo,
 * animate and stop, and evaluate the spring state directly from the position and velocity packed
 * into a long.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Animated values: the animated value holder (ValueProvider), the offset tween coroutine (FloatAnimateCoroutine) and the spring state. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    /**
     * Builds a holder of one float: the converter wraps a float in a one-element vector and reads
     * element 0 back, and 0.01 is the third constructor argument; the binder is passed raw through
     * a cast.
     */
    private static ValueProvider floatProvider(float initial) {
        FactoryBinder<Float, AnimationVector1D> converter =
                new FactoryBinder<>(v -> new AnimationVector1D(v), v -> v.get(0));
        return new ValueProvider(initial, (FactoryBinder) converter, 0.01f);
    }

    /**
     * All three offsets start at 0.5, so each mode's move shows as a change away from that
     * midpoint.
     */
    private static OffsetAnimationState offsets() {
        return new OffsetAnimationState(floatProvider(0.5f), floatProvider(0.5f), floatProvider(0.5f));
    }

    @Test
    public void eachModeTweensItsOffsetToItsTarget() throws Exception {
        OffsetAnimationState state = offsets();
        // Mode 1 moves only offsetY, from 0.5 to 1, and the coroutine completes with Unit.
        assertSame(kotlin.Unit.INSTANCE,
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 1)));
        assertEquals(0.5f, state.offsetX.getValue());
        assertEquals(1f, state.offsetY.getValue());
        assertEquals(0.5f, state.offsetZ.getValue());

        // The same state is reused, so mode 2 moves offsetZ to 1 while offsetY keeps the 1 from
        // the run before.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 2));
        assertEquals(1f, state.offsetZ.getValue());
        // Mode 0 moves offsetX from 0.5 up to 1.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 0));
        assertEquals(1f, state.offsetX.getValue());
        // Any mode above 2 takes offsetX back to 0.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FloatAnimateCoroutine(state, null, 7));
        assertEquals(0f, state.offsetX.getValue());
    }

    @Test
    public void aFailedResumeReachesTheCallerAndAResumeBeforeInvokeFails() {
        // A single-slot array lets the anonymous continuation record the result it is resumed
        // with.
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
        // Label 1 makes the coroutine act as if it were suspended at its first point, so a failure
        // passed to resumeWith reaches the caller continuation unchanged.
        waiting.label = 1;
        waiting.resumeWith(ResultUtils.createFailure(cancelled));
        assertSame(cancelled, Results.exceptionOrNull(got[0]));

        FloatAnimateCoroutine unstarted = new FloatAnimateCoroutine(offsets(), caller, 0);
        // Label 5 is not a state that invokeSuspend knows, so it throws the standard message for
        // resuming a coroutine that was never started.
        unstarted.label = 5;
        try {
            unstarted.invokeSuspend(kotlin.Unit.INSTANCE);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("call to 'resume' before 'invoke' with coroutine", e.getMessage());
        }
    }

    @Test
    public void snapAnimateAndStopMoveTheValueOneAtATime() throws Exception {
        ValueProvider provider = floatProvider(1f);
        // snapTo sets the value at once, from 1 to 3, without animating.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> provider.snapTo(3f, cont));
        assertEquals(3f, provider.getValue());
        // The spring animation runs to the target 8 and returns the end value; afterwards the
        // holder reports not running and its lastFrameTime is back to Long.MIN_VALUE.
        Object end = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ValueProvider.animate(provider, 8f, new SpringSpec(0.01f, 1500f), cont));
        assertEquals(8f, end);
        assertEquals(8f, provider.getValue());
        assertEquals(false, ((MutableObservedState) provider.isRunning()).getValue());
        assertEquals(Long.MIN_VALUE, provider.getState().lastFrameTime);
        // Calling stop on an idle holder leaves the value at 8.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> provider.stop(cont));
        assertEquals(8f, provider.getValue());
    }

    @Test
    public void unboundedValuesAreNotClampedAndTheBoundsFollowTheVectorSize() {
        ValueProvider provider = floatProvider(0f);
        // 1e30 lies far outside any finite range, yet with unbounded limits clampToBounds hands
        // back the very same object.
        Float huge = 1e30f;
        assertSame(huge, ValueProvider.clampToBounds(provider, huge));
        // The lower bound is the shared one-dimensional constant, and the single element of the
        // upper bound is positive infinity.
        assertSame(CrashLogParser.lowerBound1D, provider.getLowerBound());
        assertEquals(Float.POSITIVE_INFINITY, provider.getUpperBound().get(0), 0f);
    }

    @Test
    public void springStartsAtItsInitialPositionAndNeedsAFinalPosition() {
        SpringState spring = new SpringState();
        spring.damping = 2;
        spring.finalPosition = 10f;
        // At time 0 the packed long holds position 4 as float bits in its high 32 bits and
        // velocity 3 in its low 32 bits.
        long packed = spring.computePosition(4f, 3f, 0L);
        assertEquals(4f, Float.intBitsToFloat((int) (packed >>> 32)), 1e-5);
        assertEquals(3f, Float.intBitsToFloat((int) packed), 1e-5);
        // After 5000 time units the position has settled to within 0.01 of the final position 10.
        long later = spring.computePosition(4f, 3f, 5000L);
        assertEquals(10f, Float.intBitsToFloat((int) (later >>> 32)), 1e-2);

        SpringState unset = new SpringState();
        // Float.MAX_VALUE marks the final position as unset, and computePosition rejects it with
        // an IllegalStateException that names the final position.
        unset.finalPosition = Float.MAX_VALUE;
        try {
            unset.computePosition(0f, 0f, 0L);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("Final position"));
        }
    }
}
