package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Process;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RuntimeUtils' roles: stack trace trimming, the EDIFACT encoder, process details and the event service send. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeUtilsTest {

    private static StackTraceElement frame(String method) {
        return new StackTraceElement("Frames", method, "Frames.kt", 1);
    }

    @Test
    public void aRepeatingBlockIsKeptTenTimesAndTheRestDropped() {
        StackTraceElement a = frame("a");
        StackTraceElement b = frame("b");
        StackTraceElement top = frame("top");
        StackTraceElement[] frames = new StackTraceElement[31];
        frames[0] = top;
        for (int i = 0; i < 15; i++) {
            frames[1 + 2 * i] = a;
            frames[2 + 2 * i] = b;
        }
        StackTraceElement[] trimmed = RuntimeUtils.REFERENTIAL_POLICY.trimStackTrace(frames);
        assertEquals(21, trimmed.length);
        assertSame(top, trimmed[0]);
        assertSame(b, trimmed[20]);

        // Nothing repeats often enough: the same array comes back.
        StackTraceElement[] few = {a, b, a, b};
        assertSame(few, RuntimeUtils.REFERENTIAL_POLICY.trimStackTrace(few));
    }

    @Test
    public void edifactPacksFourValuesIntoThreeCodewordsAndStopsWhenTheSymbolIsFull() {
        EncoderState context = new EncoderState("ABCD");
        RuntimeUtils.STRUCTURAL_EQUALITY_POLICY.encode(context);
        assertEquals("\u0004\u0020\u00c4", context.codewords.toString());
        assertEquals(4, context.pos);
        assertEquals(0, context.getNewEncoding());
        assertEquals(3, context.symbolInfo.dataCapacity);
    }

    @Test
    public void edifactPacksATailWithTheClosingValueWhenTheSymbolHasRoom() {
        EncoderState context = new EncoderState("AB");
        RuntimeUtils.STRUCTURAL_EQUALITY_POLICY.encode(context);
        assertEquals("\u0004\u0027\u00c0", context.codewords.toString());
        assertEquals(2, context.pos);
        assertEquals(0, context.getNewEncoding());
    }

    @Test
    public void edifactRejectsACharacterOutsideItsRange() {
        EncoderState context = new EncoderState("A\u0001");
        try {
            RuntimeUtils.STRUCTURAL_EQUALITY_POLICY.encode(context);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Illegal character"));
        }
    }

    @Test
    public void bitratesAreKnownPerTypeAndAnUnknownTypeIsRejected() {
        assertEquals(192000, RuntimeUtils.getBitrateForType(7));
        assertEquals(RuntimeUtils.getBitrateForType(6), RuntimeUtils.getBitrateForType(18));
        try {
            RuntimeUtils.getBitrateForType(99);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void policiesCompareStructurallyAndReadTheProviderEachTime() {
        RuntimeUtils policy = RuntimeUtils.STRUCTURAL_EQUALITY_POLICY;
        assertEquals("StructuralEqualityPolicy", policy.toString());
        assertTrue(policy.valuesEqual(Arrays.asList("a"), Collections.singletonList("a")));
        int[] calls = {0};
        ProviderHolder holder = new ProviderHolder(() -> ++calls[0]);
        assertEquals(1, policy.decodeFrom(holder));
        assertEquals(2, policy.decodeFrom(holder));
    }

    @Test
    public void theCurrentProcessIsFoundByPid() {
        Context context = RuntimeEnvironment.getApplication();
        ProcessInfo current = RuntimeUtils.DEFAULT_POLICY.getCurrentProcessInfo(context);
        assertEquals(Process.myPid(), current.pid);
    }

    @Test
    public void withoutTheReceiverAppNothingIsSentAndAShieldedHelperDoesNothing() {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        RuntimeUtils sender = RuntimeUtils.DEFAULT_POLICY;
        assertNull(sender.resolveServiceIntent(RuntimeEnvironment.getApplication()));
        assertEquals(2, sender.sendToService(0, "event", Collections.singletonList("e")));

        InstrumentationRegistry.crashingObjects.add(sender);
        try {
            assertEquals(0, sender.sendToService(0, "event", Collections.singletonList("e")));
        } finally {
            InstrumentationRegistry.crashingObjects.remove(sender);
        }
    }
}
