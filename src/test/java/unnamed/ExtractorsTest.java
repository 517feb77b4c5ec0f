/*
 * Tests extractor parts against hand-built media data. AdtsExtractor sniffs and reads an ID3 tag
 * followed by five AAC frames, and HevcConfig parses an hvcC box whose SPS is written bit by bit
 * with BitWriter. ChunkedBitSetInput is tested in several forms: as an input or output shifted by
 * an offset, as a single cue entry, and as a chained bit set. Track and Output record the formats,
 * sample bytes and sample timing an extractor produces, and the frame, stream, sps and hvcC
 * helpers build the inputs. DiscardingExtractorOutput, UnseekableSeekMap and SeekPoint are checked
 * on their own.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.media3.common.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Extractors: the ADTS extractor, the hvcC box parse, the offset inputs and outputs, the single cue entry, the chained bit set, the discarding track output, seek maps and seek points. */
public class ExtractorsTest {

    /** One track's output: its formats, its sample bytes and each sample's time and size. */
    private static final class Track implements TrackOutputB {
        final int id;
        final int type;
        final List<b> formats = new ArrayList<>();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        /**
         * Each sample is recorded as its time, flags and size, in that order.
         */
        final List<long[]> samples = new ArrayList<>();

        Track(int id, int type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void format(b format) {
            formats.add(format);
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput) {
            // Any write through this overload would fail the test, so the ADTS data must arrive
            // through the ParsableByteArray overload below.
            throw new UnsupportedOperationException();
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int fragmentKey) {
            // Exactly length bytes are copied, which moves data's read position forward by the
            // same amount.
            byte[] chunk = new byte[length];
            data.readBytes(chunk, 0, length);
            bytes.write(chunk, 0, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CacheKey cryptoData) {
            // The offset and crypto data are not recorded.
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    /**
     * Records tracks in the order they are created, every seek map bound, and whether endTracks
     * ran.
     */
    private static final class Output implements TrackableOutput {
        final List<Track> tracks = new ArrayList<>();
        final List<SeekMapSink> seekMaps = new ArrayList<>();
        boolean ended;

        @Override
        public TrackOutputB track(int id, int type) {
            Track track = new Track(id, type);
            tracks.add(track);
            return track;
        }

        @Override
        public void endTracks() {
            ended = true;
        }

        @Override
        public void bindChunkSeekMap(SeekMapSink seekMap) {
            seekMaps.add(seekMap);
        }
    }

    /** An AAC LC, 44.1 kHz, stereo ADTS frame (no CRC) around a payload of size bytes of value fill. */
    private static void frame(ByteArrayOutputStream out, int size, int fill) {
        // Fields are shifted in from the 12-bit sync word down: 12+4+2+4+1+3+4+13+11+2 = 56 bits,
        // seven bytes.
        long header = 0xFFFL;
        header = header << 4 | 0b0001;          // MPEG-4, layer 0, no CRC
        header = header << 2 | 1;               // profile: AAC LC
        header = header << 4 | 4;               // 44100 Hz
        header = header << 1;                   // private bit
        header = header << 3 | 2;               // two channels
        header = header << 4;                   // original, home, copyright bits
        // The frame length includes the 7-byte header, so a 100-byte payload gives 107.
        header = header << 13 | (7 + size);     // frame length
        header = header << 11 | 0x7FF;          // buffer fullness
        header = header << 2;                   // one raw data block
        // Shifts of 48 down to 0 in steps of 8 write the seven bytes high first, and write keeps
        // the low 8 bits of each.
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) (header >>> shift));
        }
        for (int i = 0; i < size; i++) {
            out.write(fill);
        }
    }

    private static byte[] stream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The ID3 header is the letters ID3, version 4.0, no flags and a size of 5, then five body
        // bytes. That makes 10 + 5 = 15 bytes, so the first frame starts at 15.
        out.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 5, 1, 2, 3, 4, 5}, 0, 15);
        for (int i = 0; i < 5; i++) {
            // Each payload is filled with its frame's index, so the last audio byte is 4.
            frame(out, 100, i);
        }
        return out.toByteArray();
    }

    private static BufferedInput input(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // The input starts at position 0 and knows the full length.
        return new BufferedInput(in::read, 0, data.length);
    }

    @Test
    public void adtsStreamGivesItsFormatTimedFramesAndTheId3Tag() throws Exception {
        byte[] data = stream();
        AdtsExtractor extractor = new AdtsExtractor();
        // Sniffing skips the ID3 tag and records where the first frame begins.
        assertTrue(extractor.sniff(input(data)));
        assertEquals(15L, extractor.firstFramePosition);

        Output output = new Output();
        // init creates the tracks and calls endTracks right away.
        extractor.init(output);
        assertTrue(output.ended);
        BufferedInput input = input(data);
        // read returns 0 while it has more to do, and the loop stops at the first other value,
        // which comes at the end of the data.
        while (extractor.read(input, new ModuleInitializer()) == 0) {
        }
        assertFalse(output.seekMaps.get(0).isSeekable());
        assertEquals(-Long.MAX_VALUE, output.seekMaps.get(0).getDurationUs());

        Track audio = output.tracks.get(0);
        assertEquals(1, audio.id);
        assertEquals(1, audio.type);
        FormatBuilder format = audio.formats.get(0).a();
        assertEquals("audio/mp4a-latm", format.sampleMimeType);
        // The codecs string carries object type 2, the profile field 1 plus one.
        assertEquals("mp4a.40.2", format.codecs);
        assertEquals(44100, format.sampleRate);
        assertEquals(2, format.channelCount);
        assertEquals("0/1", format.identifier);
        // The config packs object type 2 in five bits, frequency index 4 in four bits and channel
        // configuration 2 in four bits: 00010 0100 0010 000 gives 0x12 0x10.
        assertArrayEquals(new byte[] {0x12, 0x10}, (byte[]) format.initializationData.get(0));
        assertEquals(5, audio.samples.size());
        // An AAC frame holds 1024 samples, and 1024 * 1000000 / 44100 is 23219.95, which is
        // truncated to 23219.
        assertEquals(23219L, audio.samples.get(1)[0]);
        // Times add up the truncated duration, so the fifth frame is at 92876 rather than 92879.
        assertEquals(4 * 23219L, audio.samples.get(4)[0]);
        assertEquals(100L, audio.samples.get(4)[2]);
        // Only the 5 * 100 payload bytes reach the track, not the headers.
        assertEquals(500, audio.bytes.size());
        assertEquals(4, audio.bytes.toByteArray()[499]);

        Track id3 = output.tracks.get(1);
        assertEquals(5, id3.type);
        assertEquals("application/id3", id3.formats.get(0).m);
        // The ID3 track receives the whole 15-byte tag as one sample at time 0.
        assertEquals(15, id3.bytes.size());
        assertEquals(0L, id3.samples.get(0)[0]);

        // After a seek the frames are timed from the seek time.
        extractor.seek(0L, 1000000L);
        BufferedInput again = input(data);
        while (extractor.read(again, new ModuleInitializer()) == 0) {
        }
        // Index 5 is the first sample written after the seek.
        assertEquals(1000000L, audio.samples.get(5)[0]);
    }

    @Test
    public void sniffRejectsDataWithoutFourFramesInARow() {
        // Zero bytes contain no sync word at all.
        assertFalse(new AdtsExtractor().sniff(input(new byte[9000])));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(out, 100, 0);
        frame(out, 100, 1);
        out.write(new byte[9000], 0, 9000);
        // Two good frames followed by zeros is fewer than the four in a row that sniffing needs.
        assertFalse(new AdtsExtractor().sniff(input(out.toByteArray())));
    }

    /** An input at read position 1000, peek position 1010, of length 5000, recording the calls it gets. */
    private static ReadableInput input(List<String> calls) {
        // Every call is logged by method name, and methods not listed in the switch return null.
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
        // An offset of 200 turns 1000, 1010 and 5000 into 800, 810 and 4800, while reads and the
        // peek reset go to the wrapped input.
        ChunkedBitSetInput shifted = new ChunkedBitSetInput(input(calls), 200L);
        assertEquals(800L, shifted.getPosition());
        assertEquals(810L, shifted.getPeekPosition());
        assertEquals(4800L, shifted.getLength());
        assertEquals(7, shifted.read(new byte[8], 0, 8));
        shifted.resetPeekPosition();
        assertTrue(calls.contains("read"));
        assertTrue(calls.contains("resetPeekPosition"));

        // An offset equal to the position gives position 0. An offset past the position is
        // rejected.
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
        // The target records endTracks and any bound seek map; track_2 is not used here.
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
                // Two points 10 µs apart, at positions 40 and 90.
                return new SeekPoints(new SeekPoint(timeUs, 40L), new SeekPoint(timeUs + 10, 90L));
            }
        };
        // The output adds its offset of 300 to every seek point position and leaves times alone:
        // 40 becomes 340 and 90 becomes 390.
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
        // One cue list that starts at 5000 µs.
        ChunkedBitSetInput entry = new ChunkedBitSetInput(1, 5000L, cues);
        assertSame(cues, entry.getCues(5000L));
        // Before the start time the entry returns an empty list instead of the cues.
        assertTrue(entry.getCues(4999L).isEmpty());
        assertEquals(1, entry.getEventTimeCount());
        assertEquals(5000L, entry.getEventTime(0));
        // The next event index is 0 before the start and -1 at or after it, since there is only
        // one event.
        assertEquals(0, entry.getNextEventTimeIndex(4999L));
        assertEquals(-1, entry.getNextEventTimeIndex(5000L));
        try {
            // Index 1 is out of range for a single event.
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
        // Inserting at bit 1 moves every bit from 1 upward up by one, across the word boundary,
        // and sets bit 1.
        bits.insertBit(1, true);
        // bit 63 moved into the next word's bit 0, and 70 to 71
        assertTrue(bits.getBit(64));
        assertTrue(bits.getBit(71));
        assertFalse(bits.getBit(63));
        // Bits 0 and 1 lie below 2. Below 72 are 0, 1, 64 and 71, which makes 4.
        assertEquals(2, bits.countBitsBelow(2));
        assertEquals(4, bits.countBitsBelow(72));
        // removeBit returns the removed value, true here, and moves the higher bits back down by
        // one.
        assertTrue(bits.removeBit(1));
        assertTrue(bits.getBit(63));
        assertTrue(bits.getBit(70));
        bits.clearBit(70);
        // After clearing 70, only bits 0 and 63 remain.
        assertEquals(2, bits.countBitsBelow(200));
        bits.clearAll();
        assertEquals(0, bits.countBitsBelow(200));
    }

    private static ExtractorInput inputOf(int size) {
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[size]);
        // The stream returns -1 once it is empty, which the output reads as the end of input.
        return (buffer, offset, length) -> stream.read(buffer, offset, length);
    }

    @Test
    public void sampleDataIsReadAtMost4096BytesAtATimeUntilTheEnd() {
        DiscardingExtractorOutput output = new DiscardingExtractorOutput();
        ExtractorInput input = inputOf(5000);
        // From 5000 bytes, each call takes at most 4096: first 4096, then the remaining 904, then
        // -1 because the end is allowed.
        assertEquals(4096, output.sampleData(input, 10_000, true));
        assertEquals(904, output.sampleData(input, 10_000, true));
        assertEquals(-1, output.sampleData(input, 10_000, true));
        ByteArrayReader data = new ByteArrayReader(new byte[16]);
        // sampleBytes discards 10 bytes by moving the reader's position.
        output.sampleBytes(10, data);
        assertEquals(10, data.position);
    }

    @Test(expected = EOFException.class)
    public void theEndOfTheInputIsAnErrorWhenNotAllowed() throws Exception {
        // With the end not allowed, an empty input throws EOFException instead of returning -1.
        new DiscardingExtractorOutput().sampleData(inputOf(0), 1, false);
    }

    /** Writes bits most significant first, with Exp-Golomb codes. */
    static final class BitWriter {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        /**
         * current holds bits not yet written out, and count says how many, from 0 to 7.
         */
        int current;
        int count;

        BitWriter bits(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                // Bits are taken from width - 1 down to 0, and each full byte is flushed and
                // cleared.
                current = (current << 1) | (int) ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        BitWriter ue(int value) {
            // Writes width - 1 zeros and then value + 1 in width bits. For example, ue(4) gives
            // code 5, binary 101, written as 00101.
            int code = value + 1;
            int width = 32 - Integer.numberOfLeadingZeros(code);
            return bits(0, width - 1).bits(code, width);
        }

        /** The RBSP with its stop bit, and 03 put in after each 00 00 that a byte up to 03 follows. */
        byte[] escaped() {
            // A stop bit of 1, then zero padding up to a byte boundary.
            bits(1, 1);
            while (count != 0) {
                bits(0, 1);
            }
            ByteArrayOutputStream escaped = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                // After two zero bytes, a byte of 3 or less gets a 03 written before it. The zero
                // count restarts because the 03 breaks the run.
                if (zeros >= 2 && (b & 0xFF) <= 3) {
                    escaped.write(3);
                    zeros = 0;
                }
                escaped.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return escaped.toByteArray();
        }
    }

    /** A Main profile, level 3.1 SPS of 1280x720 with a 4:3 pixel aspect ratio. */
    static byte[] sps() {
        BitWriter w = new BitWriter();
        w.bits(0x4201, 16); // NAL header, type 33
        w.bits(0, 4).bits(0, 3).bits(1, 1);
        // The compatibility flags 0x60000000, read in reverse bit order, give 6, the second number
        // in hvc1.1.6.
        w.bits(0, 2).bits(0, 1).bits(1, 5).bits(0x60000000L, 32);
        // Constraint byte 0xB0, then 40 zero bits, then level 93, which is level 3.1 times 30.
        w.bits(0xB0, 8).bits(0, 40).bits(93, 8);
        // Parameter set id 0 and chroma format 1, then the 1280 by 720 picture size, with no
        // conformance window.
        w.ue(0).ue(1).ue(1280).ue(720).bits(0, 1);
        w.ue(0).ue(0).ue(4).bits(1, 1).ue(4).ue(0).ue(0);
        w.ue(0).ue(1).ue(0).ue(3).ue(0).ue(0);
        w.bits(0, 1).bits(0, 1).bits(1, 1).bits(0, 1);
        w.ue(0).bits(0, 1).bits(1, 1).bits(1, 1);
        // The VUI and aspect-ratio flags, then the extended ratio code 255 followed by 4 and 3,
        // which give the 4:3 ratio checked later.
        w.bits(1, 1).bits(1, 1).bits(255, 8).bits(4, 16).bits(3, 16);
        return w.escaped();
    }

    static byte[] hvcC(byte[]... units) {
        ByteArrayOutputStream box = new ByteArrayOutputStream();
        box.writeBytes(new byte[21]);
        // Only the low two bits count, so 0xFF reads as 3 and lengths are 4 bytes long.
        box.write(0xFF); // length size minus one: 3
        box.write(units.length);
        for (byte[] unit : units) {
            // Each unit gets its own array holding one unit. The header byte's type bits 0x40 and
            // 0x42 shifted right by one give types 32 and 33, followed by a 16-bit count of 1 and
            // a 16-bit length.
            box.write(((unit[0] & 0xFF) >> 1) | 0x80); // completeness bit and the unit's type
            box.write(0);
            box.write(1);
            box.write(unit.length >> 8);
            box.write(unit.length & 0xFF);
            box.writeBytes(unit);
        }
        return box.toByteArray();
    }

    @Test
    public void hvcCGivesStartCodedUnitsProfileAndAspectRatio() throws Exception {
        byte[] vps = {0x40, 0x01, 0x0C, 0x01};
        byte[] sps = sps();
        HevcConfig config = HevcConfig.parse(new ByteArrayReader(hvcC(vps, sps)));

        assertEquals(4, config.nalUnitLengthFieldLength);
        assertEquals("hvc1.1.6.L93.B0", config.codecs);
        assertEquals(4f / 3f, config.pixelWidthHeightRatio, 1e-6f);
        ByteArrayOutputStream csd = new ByteArrayOutputStream();
        csd.writeBytes(BufferUtil.NAL_START_CODE);
        csd.writeBytes(vps);
        csd.writeBytes(BufferUtil.NAL_START_CODE);
        csd.writeBytes(sps);
        // The initialization data puts a start code before each unit, in the order they appear in
        // the box.
        assertArrayEquals(csd.toByteArray(), config.initializationData.get(0));
    }

    @Test
    public void hvcCWithoutUnitsHasNoDataAndNoCodecs() throws Exception {
        // An empty box gives no initialization data, no codecs string and a ratio of 1.
        HevcConfig config = HevcConfig.parse(new ByteArrayReader(hvcC()));
        assertTrue(config.initializationData.isEmpty());
        assertNull(config.codecs);
        assertEquals(1f, config.pixelWidthHeightRatio, 0f);
    }

    @Test
    public void truncatedHvcCIsAMalformedContainer() {
        byte[] box = hvcC(new byte[] {0x40, 0x01, 0x0C, 0x01});
        // Cutting two bytes leaves the last unit shorter than its length field says, which is
        // reported as malformed content.
        byte[] truncated = java.util.Arrays.copyOf(box, box.length - 2);
        try {
            HevcConfig.parse(new ByteArrayReader(truncated));
            fail();
        } catch (MediaParseException e) {
            assertTrue(e.contentIsMalformed);
            assertEquals("Error parsing HEVC config", e.getMessage());
        }
    }

    @Test
    public void anUnseekableStreamMapsEveryPositionToTheStart() {
        UnseekableSeekMap map = new UnseekableSeekMap(5_000_000L);
        assertFalse(map.isSeekable());
        // Any byte position maps to time 0. The reported duration is -1, while the field keeps the
        // value it was built with.
        assertEquals(0L, map.getTimeUs(4096L));
        assertEquals(-1L, map.getDurationUs());
        assertEquals(5_000_000L, map.durationUs);
    }

    @Test
    public void seekPointsMatchOnTimeAndPosition() {
        SeekPoint point = new SeekPoint(1L, 2L);
        assertEquals("[timeUs=1, position=2]", point.toString());
        assertEquals(new SeekPoint(1L, 2L), point);
        // 31 * 1 + 2 = 33, from the time and the position.
        assertEquals(33, point.hashCode());
        assertNotEquals(new SeekPoint(1L, 3L), point);
        assertEquals(new SeekPoint(0L, 0L), SeekPoint.START);
    }
}
