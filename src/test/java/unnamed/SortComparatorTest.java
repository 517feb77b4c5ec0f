/*
 * Pins the orderings SortComparator gives for each mode number it is built with. It covers video
 * and text track candidates, timestamped items, integers, byte arrays, pairs and layout nodes. A
 * comparator holds only its mode, so each assertion builds a fresh one. The shield test adds
 * ShieldInitState to the shared InstrumentationRegistry.disabledClasses set and removes it in
 * finally, so that later tests are unaffected.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared comparator's orderings: track groups, report times, stored event files, packed values and layout nodes. */
@RunWith(RobolectricTestRunner.class)
public class SortComparatorTest {
    /**
     * Passed unchanged to every video candidate, so the candidates differ only in their format and
     * limits.
     */
    private static final int HANDLED = 4 | 16;

    /**
     * Builds an H.264 format of the given size at 30 frames per second, so that bitrate is the
     * only thing that varies between tracks in these tests.
     */
    private static b video(int width, int height, int bitrate) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "video/avc";
        builder.width = width;
        builder.height = height;
        builder.frameRate = 30f;
        builder.bitrate = bitrate;
        return new b(builder, 0);
    }

    /**
     * Wraps all the formats in one TrackGroup and makes one candidate per index, all sharing the
     * same limits object, so a later change to the limits is seen by every candidate.
     */
    private static List<VideoTrackCandidate> candidates(FormatInfo limits, b... formats) {
        TrackGroup group = new TrackGroup(formats);
        List<VideoTrackCandidate> list = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            list.add(new VideoTrackCandidate(0, group, i, limits, HANDLED, 0, true));
        }
        return list;
    }

    @Test
    public void videoGroupsRankByBestTrackThenSizeAndTracksByBitrate() {
        FormatInfo limits = new FormatInfo();
        List<VideoTrackCandidate> tracks = candidates(limits, video(1280, 720, 2_000_000), video(1280, 720, 1_000_000));
        VideoTrackCandidate high = tracks.get(0);
        VideoTrackCandidate low = tracks.get(1);
        // Equal best tracks: the larger group wins.
        assertTrue(new SortComparator(14).compare(Collections.singletonList(low), tracks) < 0);
        // Within the limits a higher bitrate ranks higher, unless the order is turned around.
        assertTrue(new SortComparator(22).compare(high, low) > 0);
        // Setting invertOrder on the shared limits after the candidates exist reverses the same
        // comparison, so the flag is consulted after construction.
        limits.invertOrder = true;
        assertTrue(new SortComparator(22).compare(high, low) < 0);

        // Beyond the limits the lower bitrate ranks higher.
        FormatInfo tight = new FormatInfo();
        // A cap of 500,000 lies below both bitrates of 2,000,000 and 1,000,000, which puts both
        // tracks beyond the limits.
        tight.maxBitrate = 500_000;
        List<VideoTrackCandidate> over = candidates(tight, video(1280, 720, 2_000_000), video(1280, 720, 1_000_000));
        assertTrue(new SortComparator(23).compare(over.get(0), over.get(1)) < 0);
    }

    @Test
    public void textGroupsRankByTheirFirstTrack() {
        FormatInfo parameters = new FormatInfo();
        // German is the preferred language, so the German track scores higher than the French one.
        parameters.preferredLanguages = BufferFactory.of("de");
        FormatBuilder de = new FormatBuilder();
        de.language = "de";
        FormatBuilder fr = new FormatBuilder();
        fr.language = "fr";
        TrackGroup group = new TrackGroup(new b(de, 0), new b(fr, 0));
        TrackCandidate german = new TrackCandidate(0, group, 0, parameters, 4, null);
        TrackCandidate french = new TrackCandidate(0, group, 1, parameters, 4, null);
        // The single German group beats the two-track group that starts with French, so only the
        // first track counts and group size does not.
        assertTrue(new SortComparator(18).compare(Collections.singletonList(german), Arrays.asList(french, german)) > 0);
    }

    @Test
    public void reportsGoNewestFirstAndTheShieldStopsTheOrdering() {
        TimestampedItem old = new TimestampedItem(1L);
        TimestampedItem newest = new TimestampedItem(3L);
        TimestampedItem unknown = new TimestampedItem(null);
        List<TimestampedItem> items = new ArrayList<>(Arrays.asList(old, newest, new TimestampedItem(2L)));
        // Mode 6 sorts by time descending, giving 3, 2, 1.
        items.sort(new SortComparator(6));
        assertEquals(Long.valueOf(3L), items.get(0).time);
        assertEquals(Long.valueOf(1L), items.get(2).time);
        // An unknown time sorts first; a known time before an unknown one sorts after it.
        assertEquals(-1, new SortComparator(0).compare(unknown, old));
        assertEquals(1, new SortComparator(0).compare(old, unknown));
        // A failure inside the guarded ordering is reported and compares equal.
        assertEquals(0, new SortComparator(0).compare(null, old));

        // With ShieldInitState disabled, even two distinct known times compare equal, so the guard
        // stops the ordering entirely.
        InstrumentationRegistry.disabledClasses.add(ShieldInitState.class);
        try {
            assertEquals(0, new SortComparator(0).compare(old, newest));
        } finally {
            InstrumentationRegistry.disabledClasses.remove(ShieldInitState.class);
        }
    }

    @Test
    public void valuesOrderUnknownFirstBytesByLengthAndPairsBySpan() {
        List<Integer> values = new ArrayList<>(Arrays.asList(5, -1, 3));
        // Modes 10 and 12 both put -1 before the positive values and sort in ascending order.
        values.sort(new SortComparator(10));
        assertEquals(Arrays.asList(-1, 3, 5), values);
        values.sort(new SortComparator(12));
        assertEquals(Arrays.asList(-1, 3, 5), values);

        List<byte[]> arrays = new ArrayList<>(Arrays.asList(new byte[] {1, 2}, new byte[] {9}, new byte[] {1, -1}));
        // Shorter arrays come first, and arrays of equal length compare byte by byte as signed
        // values, so -1 sorts before 2.
        arrays.sort(new SortComparator(25));
        assertArrayEquals(new byte[] {9}, arrays.get(0));
        assertArrayEquals(new byte[] {1, -1}, arrays.get(1));

        // The spans are 5 - 2 = 3 and 6 - 1 = 5, so the narrower pair sorts first even though it
        // starts later.
        assertTrue(new SortComparator(26).compare(new Pair<>(2, 5), new Pair<>(1, 6)) < 0);
    }

    @Test
    public void layoutNodesOrderByZIndexThenPlaceOrder() {
        androidx.compose.ui.node.a back = new androidx.compose.ui.node.a();
        androidx.compose.ui.node.a front = new androidx.compose.ui.node.a();
        // Raising the value at y.n.y on front puts front after back.
        front.y.n.y = 1f;
        assertTrue(new SortComparator(27).compare(back, front) < 0);
        front.y.n.y = 0f;
        // With equal values at y.n.y the lower placeOrder comes first, so back with 3 sorts after
        // front with 2.
        front.placeOrder = 2;
        back.placeOrder = 3;
        assertTrue(new SortComparator(27).compare(back, front) > 0);
    }
}
