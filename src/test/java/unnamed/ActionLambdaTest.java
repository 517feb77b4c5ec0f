/*
 * Tests ActionLambda, where the integer passed with the payload picks the behaviour. Each test
 * builds one with a payload and a kind, calls invoke with that kind's arguments, and checks the
 * effect on a small local class: the retry queue, a recorded flag list, a chained modifier or a
 * packed offset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ActionLambda's kinds: the Facebook retry step, the restart lambda, modifier materializing, the alignments. */
@RunWith(RobolectricTestRunner.class) // the composer stand-in takes the main dispatcher
public class ActionLambdaTest {

    // Kind 1 hands a failed answer's code and events to the retry cache on the Facebook SDK's executor,
    // which puts them back on the gateway's queue.
    @Test
    public void failedAnswerKeepsItsEventsOnTheSdkExecutor() throws Exception {
        // Both are static and shared across tests, so they are reset to leave only this test's
        // events in the queue.
        CapiGateway.queue().clear();
        ListCache.batchCount = 0;
        Map<String, Object> event = Collections.singletonMap("event", "a");
        new ActionLambda(Arrays.asList(event), 1).invoke("answer", 503);
        CountDownLatch drained = new CountDownLatch(1);
        // A task queued behind the retry work counts the latch down. The await result is not
        // checked, so if the events are not back by then, the assertion below fails.
        com.facebook.FacebookSdk.getExecutor().execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(event), CapiGateway.queue());
    }

    // Kind 0 composes its target again with changed flags 8 when the composer does not skip.
    @Test
    public void restartLambdaComposesTheContentAgain() {
        List<Integer> changed = new ArrayList<>();
        // The runner records each changed-flags value it receives instead of composing.
        ComposeRunner runner = (flags, composer) -> changed.add(flags);
        new ActionLambda(runner, 0).invoke(new Composer(), 0);
        assertEquals(Arrays.asList(8), changed);
    }

    // Kind 4 chains a composed modifier as what its factory makes, and a plain element as it is.
    @Test
    public void composedModifierIsMaterializedBeforeChaining() {
        Composer composer = new Composer();
        UiModifier outer = ModifierCompanion.empty.with("padding", 4);
        UiModifier made = ModifierCompanion.empty.with("background", 1);
        // The factory ignores its arguments and returns made, so the sameness check below shows
        // its output was chained.
        Function3<Object, Object, Object, Object> factory = (modifier, composerArg, changed) -> made;
        CombinedModifier chained = (CombinedModifier) new ActionLambda(composer, 4).invoke(outer, new ComposedModifier(factory));
        assertSame(outer, chained.outer);
        assertSame(made, chained.inner);

        // An anonymous element is not composed, so it must be chained unchanged.
        ModifierElement plain = new ModifierElement() {
        };
        assertSame(plain, ((CombinedModifier) new ActionLambda(composer, 4).invoke(outer, plain)).inner);
    }

    // Kinds 5 and 7 place a point by its bias in the height or width; kind 6 aligns in 2D. An offset packs x high, y low.
    @Test
    public void alignmentsPlaceByBias() {
        // PackedSize keeps width in the high 32 bits and height in the low, the same layout as
        // IntOffset.
        long height100 = 100L;
        long width200 = 200L << 32;
        assertEquals(50L, ((IntOffset) new ActionLambda(new kz(0f), 5).invoke(new PackedSize(height100), LayoutDirection.Ltr)).packed);
        assertEquals(200L << 32, ((IntOffset) new ActionLambda(new lz(1f), 7).invoke(new PackedSize(width200), LayoutDirection.Ltr)).packed);
        // Centre bias (0, 0) on a 200 by 100 size expects x 100 and y 50, packed as (100 << 32) |
        // 50.
        assertEquals((100L << 32) | 50L,
                ((IntOffset) new ActionLambda(new BiasAlignment(0f, 0f), 6).invoke(new PackedSize(width200 | height100), LayoutDirection.Ltr)).packed);
    }
}
