/*
 * Checks MediaUtils' static helpers one at a time against hand-computed values. Duration tests
 * read the packed long form: the value is shifted left one bit, and a set low bit marks the
 * clamped-millisecond fallback used when nanoseconds would overflow. Other tests feed built inputs
 * (status lines, JSON trees, a hand-laid font buffer, shadowed process lists, task pairs and a
 * group table) and compare exact results, including the failure each helper reports on bad input.
 * Robolectric provides the context, activity manager and main looper these calls need.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import androidx.room.RoomDatabase;

import com.google.android.gms.tasks.*;
import com.moloco.sdk.publisher.*;
import com.velsavio.baconandroidsdk.model.forget.*;

import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.*;
import java.util.List;

import kotlin.time.DurationUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** MediaUtils' static jobs: durations, status lines, JSON equality, AC-3 frame sizes, path data, fonts, parcels, arithmetic, hex bytes, emoji metadata, process lookups, task races, group walks and the database name check. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Test
    public void isoDurationsParseToTheEncodedNanosAndOutOfOrderUnitsFail() {
        // 1 h 30 min is 5400 s, held as its nanoseconds shifted left by one
        assertEquals(5_400_000_000_000L << 1, MediaUtils.parseIsoDuration("PT1H30M"));
        // One day plus 0.5 s is 86,400.5 s, or 86,400,500,000,000 ns. The leading minus negates
        // the packed value.
        assertEquals(-(86_400_500_000_000L << 1), MediaUtils.parseIsoDuration("-P1DT0.5S"));
        // Hours after minutes break the required unit order.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> MediaUtils.parseIsoDuration("PT1M2H"));
        assertEquals("Unexpected order of duration components", e.getMessage());
        // An hour unit before the T separator is rejected.
        assertThrows(IllegalArgumentException.class, () -> MediaUtils.parseIsoDuration("P1H"));
    }

    @Test
    public void durationsStayInNanosUntilTheyMustFallBackToClampedMillis() {
        // 3 ms is 3,000,000 ns, which fits, so it is packed with a clear low bit.
        assertEquals(3_000_000L << 1, MediaUtils.millisToDuration(3));
        // Long.MAX_VALUE ms cannot be held in nanoseconds, so the result is the largest
        // millisecond form, with the low bit set.
        assertEquals((4611686018427387903L << 1) + 1, MediaUtils.millisToDuration(Long.MAX_VALUE));
        // 5 s is 5,000,000,000 ns, and the one-bit shift doubles it to 10,000,000,000.
        assertEquals(10_000_000_000L, MediaUtils.longToDuration(5, DurationUnit.SECONDS));
        // 14 days is 1,209,600 s, or 1,209,600,000,000,000 ns before the shift.
        assertEquals(1_209_600_000_000_000L << 1, MediaUtils.intToDuration(14, DurationUnit.DAYS));
        // 1.5 s becomes 1,500,000,000 ns and then doubles with the shift. NaN has no duration and
        // throws.
        assertEquals(3_000_000_000L, MediaUtils.doubleToDuration(1.5, DurationUnit.SECONDS));
        assertThrows(IllegalArgumentException.class, () -> MediaUtils.doubleToDuration(Double.NaN, DurationUnit.SECONDS));
        // These two asserts fix the raw results of adding packed values. Adding 5 leaves the first
        // operand unchanged.
        assertEquals(4611686018427387903L, MediaUtils.addDurations(4611686018427387903L, 5));
        assertEquals(9223372036854759646L, MediaUtils.addDurations(4611686018427387903L, -4611686018427387903L));
    }

    @Test
    public void statusLinesGiveVersionCodeAndReason() throws Exception {
        // The version goes to data, the code to count and the reason text to extra.
        GradientTypedHolder line = MediaUtils.parseStatusLine("HTTP/1.1 404 Not Found");
        assertEquals(HttpProtocol.HTTP_1_1, line.data);
        assertEquals(404, line.count);
        assertEquals("Not Found", line.extra);
        // An ICY line counts as HTTP/1.0 and, with no reason given, yields an empty string.
        GradientTypedHolder icy = MediaUtils.parseStatusLine("ICY 200");
        assertEquals(HttpProtocol.HTTP_1_0, icy.data);
        assertEquals(200, icy.count);
        assertEquals("", icy.extra);
        // An unknown version is a protocol error.
        assertThrows(ProtocolException.class, () -> MediaUtils.parseStatusLine("HTTP/1.2 200 OK"));
    }

    @Test
    public void jsonEqualityIgnoresKeyOrderButNotArrayOrder() throws Exception {
        // Keys are matched by name, even inside nested arrays. Array elements are matched by
        // position, so [1,2] differs from [2,1]. An extra key fails the match.
        assertTrue(MediaUtils.jsonEquals(new JSONObject("{\"a\":1,\"b\":[1,{\"c\":2}]}"), new JSONObject("{\"b\":[1,{\"c\":2}],\"a\":1}")));
        assertFalse(MediaUtils.jsonEquals(new JSONArray("[1,2]"), new JSONArray("[2,1]")));
        assertFalse(MediaUtils.jsonEquals(new JSONObject("{\"a\":1}"), new JSONObject("{\"a\":1,\"b\":2}")));
    }

    @Test
    public void ac3SyncFrameSizesFollowTheSampleRateTables() {
        // 44.1 kHz: code 5 is 105 words; 48 kHz: 80 kbit/s is 320 bytes; 32 kHz: 480 bytes
        assertEquals(210, MediaUtils.getSyncFrameSize(1, 5));
        assertEquals(320, MediaUtils.getSyncFrameSize(0, 10));
        assertEquals(480, MediaUtils.getSyncFrameSize(2, 10));
        // Sample-rate code 3 has no table, so the size is -1.
        assertEquals(-1, MediaUtils.getSyncFrameSize(3, 0));
    }

    @Test
    public void pathDataSplitsIntoCommandsWithTheirNumbers() {
        // A minus sign or a second decimal point starts a new number, so "1-2.5.5" gives 1, -2.5
        // and 0.5. The minus inside "1e-2" stays part of its exponent. Commas and spaces separate
        // numbers, and z takes none.
        PathNode[] nodes = MediaUtils.parsePathNodes("M1-2.5.5L1e-2,3 4z");
        assertEquals(3, nodes.length);
        assertEquals('M', nodes[0].type);
        assertArrayEquals(new float[] {1f, -2.5f, 0.5f}, nodes[0].params, 0f);
        assertEquals('L', nodes[1].type);
        assertArrayEquals(new float[] {0.01f, 3f, 4f}, nodes[1].params, 0f);
        assertEquals('z', nodes[2].type);
        assertEquals(0, nodes[2].params.length);
        // Copying into a longer length pads with zeros.
        assertArrayEquals(new float[] {1f, 2f, 0f}, MediaUtils.copyFloats(new float[] {1f, 2f}, 3), 0f);
    }

    @Test
    public void fontMatchWeighsWeightTwiceAndItalicOnce() {
        FontInfo regular = new FontInfo(400, false);
        FontInfo semiBold = new FontInfo(600, false);
        FontInfo boldItalic = new FontInfo(700, true);
        FontInfo[] fonts = {semiBold, boldItalic, regular};
        // Style 1 picks the 700 italic font over the 600 upright one, so one slant mismatch costs
        // less than that weight gap counted twice. Style 2 picks the 400 upright font. An empty
        // list gives null.
        assertSame(boldItalic, MediaUtils.matchFont(fonts, 1));
        assertSame(regular, MediaUtils.matchFont(fonts, 2));
        assertNull(MediaUtils.matchFont(new FontInfo[0], 0));
    }

    @Test
    public void nullableParcelablesRoundTripBehindTheirPresenceFlag() {
        // Each value is written after a presence flag, and null writes only the flag. Reads must
        // follow the write order to match up.
        Parcel parcel = Parcel.obtain();
        MediaUtils.writeNullableParcelable(parcel, new Point(1, 2), 0);
        MediaUtils.writeNullableParcelable(parcel, null, 0);
        parcel.setDataPosition(0);
        assertEquals(new Point(1, 2), MediaUtils.readNullableParcelable(parcel, Point.CREATOR));
        assertNull(MediaUtils.readNullableParcelable(parcel, Point.CREATOR));
    }

    @Test
    public void arithmeticTakesTheWidestOperandType() {
        // An int plus a long gives a long, and an int plus a float gives a float. Two ints wrap on
        // overflow, so MAX_VALUE + 1 is MIN_VALUE. Subtraction widens to double the same way.
        assertEquals(3L, MediaUtils.add(1, 2L));
        assertEquals(3.0f, MediaUtils.add(1, 2.0f));
        assertEquals(Integer.MIN_VALUE, MediaUtils.add(Integer.MAX_VALUE, 1));
        assertEquals(3.0, MediaUtils.subtract(5, 2.0));
    }

    @Test
    public void longBytesBecomeHexDigits() {
        // Four bytes at two hex digits each fill all eight places.
        byte[] hex = new byte[8];
        // bytes 3 to 0: the low four
        MediaUtils.writeEncoded(0x123456789abcdef0L, 0, 4, 8, hex);
        // The high byte of the four comes first, and the digits are lowercase.
        assertEquals("9abcdef0", new String(hex));
    }

    @Test
    public void emojiMetadataViaMetaTable() throws Exception {
        // A minimal font with one table: the table count 1 at offset 4, and a table record at 12
        // whose offset is 28.
        ByteBuffer font = ByteBuffer.allocate(68);
        font.putInt(0).putShort((short) 1).position(12);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(0).position(40);
        // The table at 28 has one data map at 40, with offset 28 relative to the table, which
        // gives 56.
        font.putInt(1).putInt(0x456d6a69).putInt(28).putInt(0);
        // The 8 at 56 points on to 64. The 4 at 64 points back to 60, where 6 is the size, which
        // is where the three asserted values come from.
        font.order(ByteOrder.LITTLE_ENDIAN).putInt(56, 8).putShort(60, (short) 6).putInt(64, 4);
        Path file = Files.createTempFile("font", ".bin");
        Files.write(file, font.array());
        try (var ch = FileChannel.open(file)) {
            var meta = MediaUtils.readMetadataBox(ch.map(FileChannel.MapMode.READ_ONLY, 0, 68));
            assertEquals(List.of(64, 60, 6), List.of(meta.position, meta.vtableStart, meta.vtableSize));
        }
        // a table directory without 'meta' fails
        Files.write(file, font.putInt(12, 0).array());
        // With the record's tag zeroed, no table matches and the read throws IOException.
        try (var ch = FileChannel.open(file)) {
            var mapped = ch.map(FileChannel.MapMode.READ_ONLY, 0, 68);
            assertThrows(java.io.IOException.class, () -> MediaUtils.readMetadataBox(mapped));
        }
        Files.delete(file);
    }

    @Test
    public void processLookups() {
        Context context = RuntimeEnvironment.getApplication();
        var app = context.getApplicationInfo();
        int pid = Process.myPid();
        app.processName = context.getPackageName();
        // The main process is named after the package with pid 7. The background one carries this
        // process's pid. The foreign one gets a different uid below.
        var main = new RunningAppProcessInfo(app.processName, 7, null);
        var background = new RunningAppProcessInfo(app.processName + ":bg", pid, null);
        var foreign = new RunningAppProcessInfo("other", 8, null);
        main.uid = background.uid = app.uid;
        foreign.uid = app.uid + 1;
        var am = Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        am.setProcesses(List.of(main, foreign, background));
        // Only processes with the app's uid are kept, in list order. Only the one named exactly
        // like the app counts as default.
        List<ProcessInfo> mine = MediaUtils.getProcessesForApp(context);
        assertEquals(List.of(7, pid), List.of(mine.get(0).pid, mine.get(1).pid));
        assertEquals(List.of(true, false), List.of(mine.get(0).isDefaultProcess, mine.get(1).isDefaultProcess));
        // The current process is the one whose pid matches, here the background entry.
        assertEquals(app.processName + ":bg", MediaUtils.getCurrentProcess(context).processName);
        am.setProcesses(List.of(main));
        // With no matching pid, a fallback entry is built from this pid, with importance 0, not
        // marked as default.
        ProcessInfo fallback = MediaUtils.getCurrentProcess(context);
        assertEquals(List.of(pid, 0, false), List.of(fallback.pid, fallback.importance, fallback.isDefaultProcess));
    }

    @Test
    public void firstFinishedTaskDecides() {
        var slow = new TaskCompletionSource<Object>();
        // The task already done decides the result, and setting the slow one later changes
        // nothing.
        var either = MediaUtils.whenAnyComplete(slow.getTask(), Tasks.forResult("fast"));
        slow.setResult("slow");
        assertEquals("fast", either.getResult());
        // A failure that comes first decides too, and its exception becomes the result.
        var failed = MediaUtils.whenAnyComplete(Tasks.forException(new IllegalStateException("x")), new TaskCompletionSource<>().getTask());
        assertTrue(failed.getException() instanceof IllegalStateException);
        // one cancel waits for the other task
        assertFalse(MediaUtils.whenAnyComplete(new TaskCompletionSource<>().getTask(), Tasks.forCanceled()).isComplete());
        // When both tasks are canceled the result is canceled, but only after the main looper
        // runs.
        var cancelled = MediaUtils.whenAnyComplete(Tasks.forCanceled(), Tasks.forCanceled());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isCanceled());
    }

    @Test
    public void groupWalks() {
        // group 0 (key 100, a mark) holds group 1 (key 206: reference key, holder)
        var ref = new CompositionRef();
        // Each group takes five ints, so the array holds two groups. The slots hold the reference
        // key and a holder around ref.
        var table = new GroupSlotTable(new int[] {100, GroupReader.CONTAINS_MARK_BIT, -1, 2, 0,
                206, GroupReader.OBJECT_KEY_BIT, 0, 1, 0}, 2, new Object[] {CompositionKeys.reference, new ReferenceHolder(ref)}, 2);
        var reader = new GroupReader(table);
        // ref is found in group 1's holder, so its index comes back. Another CompositionRef is not
        // found, which gives null.
        assertEquals(Integer.valueOf(1), MediaUtils.indexOfTag(reader, ref, 0, 2));
        assertNull(MediaUtils.indexOfTag(reader, new CompositionRef(), 0, 2));
        // The walk starts at group 1 with the given 9 and then moves up to its parent, key 100,
        // which is paired with 1.
        assertEquals(List.of(new kotlin.Pair<>(206, 9), new kotlin.Pair<>(100, 1)), MediaUtils.collectIndices(reader, 1, 9));
    }

    @Test
    public void databaseNeedsANonBlankName() {
        Context context = RuntimeEnvironment.getApplication();
        // A blank name counts as empty, so the builder throws before it makes any database.
        var e = assertThrows(IllegalArgumentException.class, () -> MediaUtils.buildDatabase(context, RoomDatabase.class, " "));
        assertTrue(e.getMessage().startsWith("Cannot build a database with null or empty name"));
    }
}
