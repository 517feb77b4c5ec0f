package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The media roles of MultiRoleDelegate: the program stream's timestamp search, the transport stream's association table, and the composite source's event forwarding. */
@RunWith(RobolectricTestRunner.class)
public class Multirole6MediaTest {
    private static final long UNSET = -9223372036854775807L;

    /** A program stream of five packs, one second apart (clock references 0, 90000, ...), each with one 16-byte PES packet. */
    private static byte[] programStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < 5; k++) {
            long scr = 90000L * k;
            out.write(0); out.write(0); out.write(1); out.write(0xBA);
            out.write((int) (0x44 | ((scr >> 30) & 7) << 3 | ((scr >> 28) & 3)));
            out.write((int) ((scr >> 20) & 0xFF));
            out.write((int) (((scr >> 15) & 0x1F) << 3 | 0x04 | ((scr >> 13) & 3)));
            out.write((int) ((scr >> 5) & 0xFF));
            out.write((int) ((scr & 0x1F) << 3 | 0x04));
            out.write(0x01);
            out.write(0); out.write(0); out.write(0x03);
            out.write(0xF8);
            out.write(0); out.write(0); out.write(1); out.write(0xE0);
            out.write(0); out.write(16);
            out.write(new byte[16], 0, 16);
        }
        return out.toByteArray();
    }

    private static ExtractorSource input(byte[] bytes) {
        return new ExtractorSource() {
            @Override public long getPosition() { return 0; }
            @Override public long getLength() { return bytes.length; }
            @Override public void peekFully(byte[] target, int offset, int length) { System.arraycopy(bytes, 0, target, offset, length); }
        };
    }

    @Test
    public void programStreamSearchFindsThePackBeforeTheTarget() {
        byte[] stream = programStream();
        MultiRoleDelegate searcher = new MultiRoleDelegate(new TimeAdjuster(0));
        // The target lies between the third and fourth packs: the search settles on the third (pack 2 at byte 72, clock read from 76).
        SearchResult found = searcher.seekPosition(input(stream), 2_500_000L);
        assertEquals(0, found.type);
        assertEquals(76, found.position);
        // A target before the first pack: the first timestamp is past it.
        SearchResult before = searcher.seekPosition(input(stream), -1L);
        assertEquals(-1, before.type);
        assertEquals(0, before.timestamp);
        // A target after the last pack: the last timestamp and the end of its pack.
        SearchResult after = searcher.seekPosition(input(stream), 10_000_000L);
        assertEquals(-2, after.type);
        assertEquals(4_000_000L, after.timestamp);
        assertEquals(stream.length, after.position);
        // Garbage without a pack start code gives nothing.
        assertSame(SearchResult.NOT_FOUND, searcher.seekPosition(input(new byte[64]), 0L));
    }

    private static byte[] associationTable(int tableId) {
        return new byte[] {
            (byte) tableId, (byte) 0xB0, 0x15, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
            0x00, 0x00, (byte) 0xE0, 0x10, // program 0: the network pid, skipped
            0x00, 0x01, (byte) 0xE1, 0x00, // program 1 on pid 0x100
            0x00, 0x02, (byte) 0xE1, 0x01, // program 2 on pid 0x101
            0x00, 0x00, 0x00, 0x00 // the CRC, read as one more entry of program 0
        };
    }

    @Test
    public void associationTableAddsOneReaderPerProgramMap() {
        TsStreamParser parser = new TsStreamParser();
        MultiRoleDelegate tableReader = (MultiRoleDelegate) ((SectionReader) parser.readers.get(0)).payloadReader;

        tableReader.parseProgramMap(new ParsableBuffer(associationTable(2)));
        assertEquals(0, parser.pendingProgramMaps);
        assertTrue(parser.readers.get(0) != null);

        tableReader.parseProgramMap(new ParsableBuffer(associationTable(0)));
        assertEquals(2, parser.pendingProgramMaps);
        assertNull(parser.readers.get(0));
        assertNull(parser.readers.get(0x10));
        assertEquals(0x100, ((ProgramMapReader) ((SectionReader) parser.readers.get(0x100)).payloadReader).pid);
        assertEquals(0x101, ((ProgramMapReader) ((SectionReader) parser.readers.get(0x101)).payloadReader).pid);

        // The same table again keeps the readers it made and counts nothing twice.
        tableReader.parseProgramMap(new ParsableBuffer(associationTable(0)));
        assertEquals(2, parser.pendingProgramMaps);
    }

    @Test
    public void childLoadEventsReachTheCompositeListenersInItsWindowsAndUids() {
        List<String> events = new ArrayList<>();
        CompositeSource composite = new CompositeSource(new Handler(Looper.getMainLooper()));
        composite.listeners.add(new EventListenerImpl() {
            private void add(String name, int window, MediaPeriodId key) {
                Pair<?, ?> uid = key == null ? null : (Pair<?, ?>) key.periodUid;
                events.add(name + " " + window + " " + (uid == null ? null : uid.first + "/" + uid.second));
            }
            @Override public void onLoadStarted(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("started", w, k); }
            @Override public void onLoadCompleted(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("completed", w, k); }
            @Override public void onLoadCanceled(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("canceled", w, k); }
            @Override public void onLoadError(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m, IOException e, boolean c) { add("error", w, k); }
            @Override public void onUpstreamDiscarded(int w, MediaPeriodId k, MediaLoadData m) { add("discarded", w, k); }
        });
        ChildSourceHolder child = new ChildSourceHolder("child", 3);
        child.periodIds.add(new MediaPeriodId("p", 7));
        MultiRoleDelegate forwarder = new MultiRoleDelegate(1, composite, child);

        forwarder.onLoadStarted(0, new MediaPeriodId("p", 7), new LoadEventInfo(), new MediaLoadData(0, 0, null, 0L, 0L));
        // A period that is not one of the child's is dropped.
        forwarder.onLoadCompleted(0, new MediaPeriodId("q", 8), new LoadEventInfo(), new MediaLoadData(0, 0, null, 0L, 0L));
        forwarder.onLoadError(1, null, null, null, new IOException("x"), false);
        forwarder.onUpstreamDiscarded(0, new MediaPeriodId("p", 7), new MediaLoadData(0, 0, null, 0L, 0L));
        assertTrue(events.isEmpty());

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[started 3 child/p, error 4 null, discarded 3 child/p]", events.toString());
    }
}
