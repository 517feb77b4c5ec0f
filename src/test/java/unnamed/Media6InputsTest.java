package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Extractor inputs and outputs (helper media6): the offset input and output, the single cue entry, the chained bit set. */
public class Media6InputsTest {

    /** An input at read position 1000, peek position 1010, of length 5000, recording the calls it gets. */
    private static ReadableInput input(List<String> calls) {
        return (ReadableInput) Proxy.newProxyInstance(ReadableInput.class.getClassLoader(), new Class<?>[] {Timeline.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "getPosition":
                            return 1000L;
                        case "getPeekPosition":
                            return 1010L;
                        case "getLength":
                            return 5000L;
                        case "read":
                            return 7;
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void offsetInputReportsPositionsFromItsStartAndForwardsReads() {
        List<String> calls = new ArrayList<>();
        ChunkedBitSetInput shifted = new ChunkedBitSetInput(input(calls), 200L);
        assertEquals(800L, shifted.getPosition());
        assertEquals(810L, shifted.getPeekPosition());
        assertEquals(4800L, shifted.getLength());
        assertEquals(7, shifted.read(new byte[8], 0, 8));
        shifted.resetPeekPosition();
        assertTrue(calls.contains("read"));
        assertTrue(calls.contains("resetPeekPosition"));

        ChunkedBitSetInput fromTimeline = new ChunkedBitSetInput((Timeline) input(calls), 1000L);
        assertEquals(0L, fromTimeline.getPosition());
        try {
            new ChunkedBitSetInput(input(calls), 1001L);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void offsetOutputMovesSeekPointsOnByTheOffsetAndForwardsTheTrackListEnd() {
        List<Object> bound = new ArrayList<>();
        List<String> ended = new ArrayList<>();
        ExtractorOutput target = new ExtractorOutput() {
            @Override
            public TrackOutput track_2(int id, int type) {
                return null;
            }

            @Override
            public void endTracks() {
                ended.add("extractor");
            }

            @Override
            public void bindSeekMap(SeekMapListener seekMap) {
                bound.add(seekMap);
            }
        };
        SeekMapListener map = new SeekMapListener() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return 9000L;
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                return new SeekPoints(new SeekPoint(timeUs, 40L), new SeekPoint(timeUs + 10, 90L));
            }
        };
        ChunkedBitSetInput output = new ChunkedBitSetInput(5, 300L, target);
        output.bindSeekMap(map);
        output.endTracks();
        assertEquals(1, ended.size());
        SeekMapListener wrapped = (SeekMapListener) bound.get(0);
        assertTrue(wrapped.isSeekable());
        assertEquals(9000L, wrapped.getDurationUs());
        SeekPoints points = wrapped.getSeekPoints(50L);
        assertEquals(new SeekPoint(50L, 340L), points.first);
        assertEquals(new SeekPoint(60L, 390L), points.second);
    }

    @Test
    public void singleCueEntryShowsItsCuesFromItsStartTime() {
        RegularList cues = new RegularList(new Object[] {"cue"});
        ChunkedBitSetInput entry = new ChunkedBitSetInput(1, 5000L, cues);
        assertSame(cues, entry.getCues(5000L));
        assertTrue(entry.getCues(4999L).isEmpty());
        assertEquals(1, entry.getEventTimeCount());
        assertEquals(5000L, entry.getEventTime(0));
        assertEquals(0, entry.getNextEventTimeIndex(4999L));
        assertEquals(-1, entry.getNextEventTimeIndex(5000L));
        try {
            entry.getEventTime(1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bitSetShiftsBitsAcrossItsChainedWords() {
        ChunkedBitSetInput bits = new ChunkedBitSetInput();
        bits.setBit(0);
        bits.setBit(63);
        bits.setBit(70);
        assertEquals("1000000xx1000000000000000000000000000000000000000000000000000000000000001", bits.toString());
        bits.insertBit(1, true);
        // bit 63 moved into the next word's bit 0, and 70 to 71
        assertTrue(bits.getBit(64));
        assertTrue(bits.getBit(71));
        assertFalse(bits.getBit(63));
        assertEquals(2, bits.countBitsBelow(2));
        assertEquals(4, bits.countBitsBelow(72));
        assertTrue(bits.removeBit(1));
        assertTrue(bits.getBit(63));
        assertTrue(bits.getBit(70));
        bits.clearBit(70);
        assertEquals(2, bits.countBitsBelow(200));
        bits.clearAll();
        assertEquals(0, bits.countBitsBelow(200));
    }
}
