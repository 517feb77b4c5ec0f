package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Extractors (helper media6): the ADTS extractor over the buffered input, with its frame reader. */
public class Media6ExtractorsTest {

    /** One track's output: its formats, its sample bytes and each sample's time and size. */
    private static final class Track implements TrackOutputB {
        final int id;
        final int type;
        final List<b> formats = new ArrayList<>();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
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
            throw new UnsupportedOperationException();
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int fragmentKey) {
            byte[] chunk = new byte[length];
            data.readBytes(chunk, 0, length);
            bytes.write(chunk, 0, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CacheKey cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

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
        long header = 0xFFFL;
        header = header << 4 | 0b0001;          // MPEG-4, layer 0, no CRC
        header = header << 2 | 1;               // profile: AAC LC
        header = header << 4 | 4;               // 44100 Hz
        header = header << 1;                   // private bit
        header = header << 3 | 2;               // two channels
        header = header << 4;                   // original, home, copyright bits
        header = header << 13 | (7 + size);     // frame length
        header = header << 11 | 0x7FF;          // buffer fullness
        header = header << 2;                   // one raw data block
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) (header >>> shift));
        }
        for (int i = 0; i < size; i++) {
            out.write(fill);
        }
    }

    private static byte[] stream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 5, 1, 2, 3, 4, 5}, 0, 15);
        for (int i = 0; i < 5; i++) {
            frame(out, 100, i);
        }
        return out.toByteArray();
    }

    private static BufferedInput input(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        return new BufferedInput(in::read, 0, data.length);
    }

    @Test
    public void adtsStreamGivesItsFormatTimedFramesAndTheId3Tag() throws Exception {
        byte[] data = stream();
        AdtsExtractor extractor = new AdtsExtractor();
        assertTrue(extractor.sniff(input(data)));
        assertEquals(15L, extractor.firstFramePosition);

        Output output = new Output();
        extractor.init(output);
        assertTrue(output.ended);
        BufferedInput input = input(data);
        while (extractor.read(input, new ModuleInitializer()) == 0) {
        }
        assertFalse(output.seekMaps.get(0).isSeekable());
        assertEquals(-Long.MAX_VALUE, output.seekMaps.get(0).getDurationUs());

        Track audio = output.tracks.get(0);
        assertEquals(1, audio.id);
        assertEquals(1, audio.type);
        FormatBuilder format = audio.formats.get(0).a();
        assertEquals("audio/mp4a-latm", format.sampleMimeType);
        assertEquals("mp4a.40.2", format.codecs);
        assertEquals(44100, format.sampleRate);
        assertEquals(2, format.channelCount);
        assertEquals("0/1", format.identifier);
        assertArrayEquals(new byte[] {0x12, 0x10}, (byte[]) format.initializationData.get(0));
        assertEquals(5, audio.samples.size());
        assertEquals(23219L, audio.samples.get(1)[0]);
        assertEquals(4 * 23219L, audio.samples.get(4)[0]);
        assertEquals(100L, audio.samples.get(4)[2]);
        assertEquals(500, audio.bytes.size());
        assertEquals(4, audio.bytes.toByteArray()[499]);

        Track id3 = output.tracks.get(1);
        assertEquals(5, id3.type);
        assertEquals("application/id3", id3.formats.get(0).m);
        assertEquals(15, id3.bytes.size());
        assertEquals(0L, id3.samples.get(0)[0]);

        // After a seek the frames are timed from the seek time.
        extractor.seek(0L, 1000000L);
        BufferedInput again = input(data);
        while (extractor.read(again, new ModuleInitializer()) == 0) {
        }
        assertEquals(1000000L, audio.samples.get(5)[0]);
    }

    @Test
    public void sniffRejectsDataWithoutFourFramesInARow() {
        assertFalse(new AdtsExtractor().sniff(input(new byte[9000])));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(out, 100, 0);
        frame(out, 100, 1);
        out.write(new byte[9000], 0, 9000);
        assertFalse(new AdtsExtractor().sniff(input(out.toByteArray())));
    }
}
