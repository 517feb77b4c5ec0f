package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The animated value holder (ValueProvider): snapping, animating, stopping, its bounds. */
@RunWith(RobolectricTestRunner.class)
public class HubsUiTest {
    private static ValueProvider floatProvider(float initial) {
        FactoryBinder<Float, AnimationVector1D> converter =
                new FactoryBinder<>(v -> new AnimationVector1D(v), v -> v.get(0));
        return new ValueProvider(initial, (FactoryBinder) converter, 0.01f);
    }

    @Test
    public void snapAnimateAndStopMoveTheValueOneAtATime() throws Exception {
        ValueProvider provider = floatProvider(1f);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> provider.snapTo(3f, cont));
        assertEquals(3f, provider.getValue());
        Object end = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ValueProvider.animate(provider, 8f, new SpringSpec(0.01f, 1500f), cont));
        assertEquals(8f, end);
        assertEquals(8f, provider.getValue());
        assertEquals(false, ((MutableObservedState) provider.isRunning()).getValue());
        assertEquals(Long.MIN_VALUE, provider.getState().lastFrameTime);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> provider.stop(cont));
        assertEquals(8f, provider.getValue());
    }

    @Test
    public void unboundedValuesAreNotClampedAndTheBoundsFollowTheVectorSize() {
        ValueProvider provider = floatProvider(0f);
        Float huge = 1e30f;
        assertSame(huge, ValueProvider.clampToBounds(provider, huge));
        assertSame(CrashLogParser.lowerBound1D, provider.getLowerBound());
        assertEquals(Float.POSITIVE_INFINITY, provider.getUpperBound().get(0), 0f);
    }
}
