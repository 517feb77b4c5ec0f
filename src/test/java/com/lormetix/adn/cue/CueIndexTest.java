/*
 * Feeds SubRip text through SubripCueParser and ResettableChunkReader into a CueRenderer that
 * reports to a CueSink at each render time. The two cue indexes are then checked directly:
 * ListCueIndex keeps overlapping cues together, and ArrayCueIndex shows one cue at a time. Times
 * are in microseconds.
 */
package com.lormetix.adn.cue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormetix.adn.caption.Cues;
import com.lormetix.adn.text.SubripCueParser;
import com.lormetix.adn.text.TimedCues;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CueIndexTest {
    private static final long UNSET = TimedCues.TIME_UNSET;

    private static TimedCues cue(String text, long start, long duration) {
        return new TimedCues(List.of(text), start, duration);
    }

    @Test
    public void subtitleChunksReachTheSinkAsPlaybackMoves() {
        List<String> shown = new ArrayList<>();
        CueRenderer renderer = new CueRenderer(new ResettableChunkReader("srt", new SubripCueParser()), new ListCueIndex(), new CueSink() {
            @Override public void onCue(Cues cues) { shown.add(cues.presentationTimeUs + ":" + cues.cues); }
            @Override public void onCueList(List list) { }
        });
        // The first block ends at byte 39, so a 50-byte first chunk holds it whole plus 11 bytes
        // of the second, which the parser keeps pending until the rest comes.
        String srt = "1\n00:00:01,000 --> 00:00:03,000\nHello\n\n2\n00:00:02,000 --> 00:00:04,500\nWorld\n\n";
        byte[] bytes = srt.getBytes(StandardCharsets.UTF_8);
        // the second block arrives split over two chunks
        renderer.feed(java.util.Arrays.copyOfRange(bytes, 0, 50), true, 0);
        renderer.feed(java.util.Arrays.copyOfRange(bytes, 50, bytes.length), false, 0);
        for (long t : new long[] {500_000, 1_500_000, 2_500_000, 3_500_000, 5_000_000}) {
            renderer.render(t);
        }
        // 00:00:01,000 is 1,000 ms, so 1,000,000 µs; at 2.5 s both cues cover the time, and at 5 s
        // neither does.
        assertEquals(List.of("500000:[]", "1500000:[Hello]", "2500000:[Hello, World]", "3500000:[World]", "5000000:[]"), shown);
    }

    @Test
    public void aFilesLastCueEndingInOneLineBreakIsRead() {
        // The last block ends in one line break and no blank line, so it is read only through the
        // parser's end-of-chunk case.
        byte[] srt = "1\n00:00:01,000 --> 00:00:03,000\nHello\n\n2\n00:00:04,000 --> 00:00:05,000\nBye\n".getBytes(StandardCharsets.UTF_8);
        List<TimedCues> groups = new ResettableChunkReader("srt", new SubripCueParser()).decode(srt, srt.length, true).groups;
        assertEquals(2, groups.size());
        assertEquals(List.of("Bye"), groups.get(1).cues);
        assertEquals(4_000_000, groups.get(1).startTimeUs);
    }

    @Test
    public void listIndexMergesOverlapsByStartThenLongestFirst() {
        ListCueIndex index = new ListCueIndex();
        assertTrue(index.addCue(cue("long", 0, 10), 5));
        assertTrue(index.addCue(cue("short", 0, 6), 5));
        assertFalse(index.addCue(cue("later", 7, 5), 5));
        // For the same start, the longer cue comes first.
        assertEquals(List.of("long", "short"), index.getCuesAtTime(5));
        // [0,10) and [0,6) at 7: the next change is 10, the last one 7
        assertEquals(10, index.getNextCueTime(7));
        assertEquals(7, index.getPreviousCueTime(7));
        // The last cue, later, ends at 12, so from 12 there is no next time and Long.MIN_VALUE
        // comes back.
        assertEquals(Long.MIN_VALUE, index.getNextCueTime(12));
        // short ended at 6, before 8, so it goes; long and later still cover 8.
        index.discardBefore(8);
        assertEquals(List.of("long", "later"), index.getCuesAtTime(8));
    }

    @Test
    public void arrayIndexShowsOnlyTheLatestStartedCue() {
        ArrayCueIndex index = new ArrayCueIndex();
        index.addCue(cue("first", 0, UNSET), 0);
        index.addCue(cue("second", 5, 3), 0);
        // At 4 only first has started; at 6 second has started and takes its place.
        assertEquals(List.of("first"), index.getCuesAtTime(4));
        assertEquals(List.of("second"), index.getCuesAtTime(6));
        // an unset end lasts until the next start
        assertEquals(5, index.getNextCueTime(2));
        assertEquals(8, index.getNextCueTime(6));
        assertEquals(8, index.getPreviousCueTime(9));
        // second ends at 8, so nothing shows at 9.
        assertTrue(index.getCuesAtTime(9).isEmpty());
        // starts 0 and 5, the second ending 8, at 7: only the first goes
        index.discardBefore(7);
        assertEquals(1, index.cues.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCueNeedsAStart() {
        // A cue with an unset start is refused with IllegalArgumentException.
        new ArrayCueIndex().addCue(cue("x", UNSET, 1), 0);
    }
}
