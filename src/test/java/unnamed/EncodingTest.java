/*
 * Tests several encoders. CodeState tracks a bit-stream encoding as a backward chain of BitSegment
 * pieces, together with a mode, a bit count and a pending byte run. ByteRangeSegment writes runs
 * of bytes. TextX12Encoder fills Data Matrix codewords in an EncoderContext, and the storage
 * metrics and rollout encoders write named fields. BooleanSerializer is checked with kotlinx JSON.
 * The bits helper replays a state's segments oldest first into a BitSink so the output can be
 * compared as a string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Encoders of the library fragments: bit and code states, the Data Matrix encoders, metrics and rollout encoding, the JSON boolean serializer. */
@RunWith(RobolectricTestRunner.class)
public class EncodingTest {
    /**
     * Segments link back through previous, so pushing them onto a deque reverses them into write
     * order before each one writes its bits.
     */
    private static String bits(CodeState state, byte[] text) {
        Deque<BitSegment> order = new ArrayDeque<>();
        for (BitSegment s = state.stream; s != null; s = s.previous) {
            order.push(s);
        }
        BitSink sink = new BitSink();
        for (BitSegment s : order) {
            s.appendTo(sink, text);
        }
        return sink.toString();
    }

    @Test
    public void codeStateCountsLatchesAndByteRuns() {
        byte[] text = "ab".getBytes(StandardCharsets.US_ASCII);
        // Upper to digit latches with 5 bits (30), then a 4-bit digit code.
        CodeState digit = CodeState.EMPTY.appendDistance(2, 5);
        assertEquals(9, digit.bitCount);
        // Reading X as one and dot as zero, the first five bits 11110 are the latch 30 and the
        // last four 0101 are the code 5.
        assertEquals("XXXX..X.X", bits(digit, text));
        assertEquals("DIGIT bits=9 bytes=0", digit.toString());

        // Bytes from digit mode latch back to upper first (4 bits); two bytes cost 18 + 8.
        CodeState run = digit.appendSymbol(0).appendSymbol(1);
        // 9 + 4 + 18 + 8 = 39 bits, and the mode is UPPER after the latch back.
        assertEquals("UPPER bits=39 bytes=2", run.toString());
        // flushRun turns the two pending symbols into one segment, shown as <0::1>, and resets
        // runLength to 0.
        CodeState flushed = run.flushRun(2);
        assertEquals(0, flushed.runLength);
        assertEquals("<0::1>", flushed.stream.toString());
        // The run writes the 5-bit binary-shift marker, its length, then each byte.
        assertTrue(bits(flushed, text).endsWith("XXXXX" + "...X." + ".XX....X" + ".XX...X."));
        // With no pending run, flushRun returns the same EMPTY instance.
        assertSame(CodeState.EMPTY, CodeState.EMPTY.flushRun(3));

        // A punctuation shift from upper costs 5 + 5 bits and stays in upper.
        CodeState shifted = CodeState.EMPTY.appendMatch(4, 1);
        assertEquals("UPPER bits=10 bytes=0", shifted.toString());
        // The check is not symmetric: an empty state fits after one that has spent 10 bits, but
        // not the other way round.
        assertTrue(CodeState.EMPTY.canFitAfter(shifted));
        assertFalse(shifted.canFitAfter(CodeState.EMPTY));
    }

    @Test
    public void longByteRunsGetOneSixteenBitCount() {
        byte[] text = new byte[100];
        BitSink sink = new BitSink();
        // Above 62 bytes the run takes one marker and a 16-bit count, 5 + 16 + 800 = 821 bits in
        // all. The count bits 0000000001000101 are 69, which is 100 minus 31.
        new ByteRangeSegment(BitSegment.EMPTY, 0, 100).appendTo(sink, text);
        assertEquals(5 + 16 + 800, sink.toString().length());
        assertTrue(sink.toString().startsWith("XXXXX" + ".........X...X.X"));
        BitSink medium = new BitSink();
        new ByteRangeSegment(BitSegment.EMPTY, 0, 40).appendTo(medium, new byte[40]);
        // Up to 62 bytes: a second marker and 5-bit count before byte 31.
        assertEquals(5 + 5 + 5 + 5 + 320, medium.toString().length());
    }

    @Test
    public void booleanSerializerWritesAndReadsJsonBooleans() {
        // The serializer writes the bare JSON literal, reads it back as a Boolean, and has a
        // primitive descriptor with no elements.
        assertEquals("true", Json.Default.encodeToString(BooleanSerializer.INSTANCE, true));
        assertEquals(false, Json.Default.decodeFromString(BooleanSerializer.INSTANCE, "false"));
        assertEquals("kotlin.Boolean", BooleanSerializer.INSTANCE.getDescriptor().getSerialName());
        assertEquals(0, BooleanSerializer.descriptor.getElementsCount());
    }

    @Test
    public void textPacksThreeLowercaseLettersIntoTwoCodewordsAndUnlatchesWhileTheSymbolHasRoom() {
        EncoderContext context = new EncoderContext("abc");
        // The argument 0 selects text packing here, and 1 selects X12 in the next test.
        new TextX12Encoder(0).encode(context);
        // a, b and c are the values 14, 15 and 16: 1600 * 14 + 40 * 15 + 16 + 1 = 23017 = 0x59E9.
        assertEquals("\u0059\u00e9\u00fe", context.codewords.toString());
        // All three characters are used, and state returns to 0 after the unlatch codeword.
        assertEquals(3, context.pos);
        assertEquals(0, context.state);
    }

    @Test
    public void x12PacksATripletLeavesTheRestToAsciiAndRejectsLowercase() {
        EncoderContext context = new EncoderContext("ABC>");
        new TextX12Encoder(1).encode(context);
        // The symbol holds one more codeword, exactly what the last character needs: no unlatch.
        assertEquals("\u0059\u00e9", context.codewords.toString());
        assertEquals(3, context.pos);
        assertEquals(0, context.state);
        try {
            // X12 has no lowercase letters, so a single a is rejected.
            new TextX12Encoder(1).encode(new EncoderContext("a"));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Illegal character"));
        }
    }

    @Test
    public void storageMetricsAreWrittenUnderTheirNameWithTagOne() throws Exception {
        EncoderContext context = new EncoderContext();
        Object metrics = new Object();
        // The holder's metrics object is written unchanged under the name storageMetrics.
        StorageMetricsEncoder.INSTANCE.encode(new StorageMetricsHolder(metrics), context);
        assertEquals(java.util.Map.of("storageMetrics", metrics), context.fields);
        // The descriptor carries a ProtoTag property with the tag 1.
        assertEquals(1, ((ProtoTag) StorageMetricsEncoder.storageMetricsDescriptor.properties.get(ProtoTag.class)).tag());
    }

    @Test
    public void rolloutAssignmentsAreWrittenAsFourNamedFields() throws Exception {
        EncoderContext context = new EncoderContext();
        RolloutAssignmentEncoder.INSTANCE.encode(new RolloutAssignmentValue("v1", "color", "red", 7L), context);
        // The map's string form shows the four fields in the order they were written, with the
        // version as the number 7.
        assertEquals("{rolloutVariant=v1, parameterKey=color, parameterValue=red, templateVersion=7}", context.fields.toString());
    }
}
