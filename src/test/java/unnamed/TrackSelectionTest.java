/*
 * Tests how video and text track candidates turn a format, the selection parameters and a support
 * bit mask into a selection level and scores, and how candidates are ordered against each other.
 * Formats are built with FormatBuilder, wrapped in b and grouped in a TrackGroup, and each
 * candidate is made for one index of that group. The last test checks that the audio selection
 * path makes one candidate per track, carrying that track's format support and renderer support.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.b;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Track selection: video and text tracks scored and ranked, and the audio candidates of a group. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionTest {
    /**
     * Passed as the support argument wherever a track must count as handled; tests OR other bits
     * onto it, and pass 0 for an unhandled track.
     */
    private static final int HANDLED = 4;

    /**
     * Only the fields the video scoring reads are set; a bitrate of -1 is how the tests give a
     * track no known bitrate.
     */
    private static b video(String mime, int width, int height, float frameRate, int bitrate) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mime;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.bitrate = bitrate;
        return new b(builder, 0);
    }

    /**
     * The second argument carries the selection flags, which the text tests use as default and
     * forced markers.
     */
    private static b text(String language, int selectionFlags) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "text/vtt";
        builder.language = language;
        return new b(builder, selectionFlags);
    }

    @Test
    public void videoTracksWithinTheLimitsRankFirstAndGetTheTopLevel() {
        FormatInfo limits = new FormatInfo();
        // Only 1280 by 720 and smaller fit these limits, so the 1920 by 1080 track is over them
        // and the other two are within.
        limits.maxWidth = 1280;
        limits.maxHeight = 720;
        TrackGroup group = new TrackGroup(video("video/avc", 1920, 1080, 30f, 4_000_000),
                video("video/avc", 1280, 720, 30f, 2_000_000), video("video/avc", 640, 360, 30f, -1));
        List<VideoTrackCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            // The same limits and support bits are used for every track, so only the format
            // differs between candidates.
            candidates.add(new VideoTrackCandidate(0, group, i, limits, HANDLED | 16, 0, true));
        }
        VideoTrackCandidate tooLarge = candidates.get(0);
        VideoTrackCandidate fits = candidates.get(1);
        VideoTrackCandidate unknownBitrate = candidates.get(2);
        assertFalse(tooLarge.withinLimits);
        // Over the limits it still gets level 1 because exceeding is allowed by default; level 2
        // needs both fitting and a known bitrate.
        assertEquals(1, tooLarge.getGroupIndex());
        assertEquals(2, fits.getGroupIndex());
        // Within the limits but with no known bitrate: not the top level.
        assertEquals(1, unknownBitrate.getGroupIndex());
        assertEquals(1280 * 720, fits.pixelCount);
        // compareCandidates ranks the fitting track above the oversized one, yet sees the fitting
        // and unknown-bitrate tracks as equal.
        assertTrue(VideoTrackCandidate.compareCandidates(fits, tooLarge) > 0);
        assertEquals(0, VideoTrackCandidate.compareCandidates(fits, unknownBitrate));
        // isSameTrack is true here for tracks of one MIME type with different sizes; in the codec
        // test it is false across MIME types.
        assertTrue(fits.isSameTrack(tooLarge));

        // Unhandled, or over the limits when they may not be exceeded: level 0.
        assertEquals(0, new VideoTrackCandidate(0, group, 1, limits, 0, 0, true).getGroupIndex());
        limits.exceedConstraintsIfNecessary = false;
        // With exceeding turned off, the 1920 by 1080 track drops from level 1 to level 0.
        assertEquals(0, new VideoTrackCandidate(0, group, 0, limits, HANDLED, 0, true).getGroupIndex());
    }

    @Test
    public void videoCodecsBreakTiesOnlyForHardwareSoftwareDecoders() {
        FormatInfo limits = new FormatInfo();
        TrackGroup group = new TrackGroup(video("video/hevc", 1280, 720, 30f, 1), video("video/avc", 1280, 720, 30f, 1));
        // Two decoder bits on top of HANDLED; only with them does the codec score affect the
        // ranking.
        int decoder = HANDLED | 0x80 | 0x40;
        VideoTrackCandidate hevc = new VideoTrackCandidate(0, group, 0, limits, decoder, 0, true);
        VideoTrackCandidate avc = new VideoTrackCandidate(0, group, 1, limits, decoder, 0, true);
        // hevc scores 3 here and outranks avc at equal size, frame rate and bitrate.
        assertEquals(3, hevc.codecScore);
        assertTrue(VideoTrackCandidate.compareCandidates(hevc, avc) > 0);
        assertFalse(hevc.isSameTrack(avc));
        VideoTrackCandidate plainHevc = new VideoTrackCandidate(0, group, 0, limits, HANDLED, 0, true);
        VideoTrackCandidate plainAvc = new VideoTrackCandidate(0, group, 1, limits, HANDLED, 0, true);
        // Without the extra bits the same two formats tie.
        assertEquals(0, VideoTrackCandidate.compareCandidates(plainHevc, plainAvc));
        // A preferred MIME type ranks above the others.
        limits.preferredMimeTypes = BufferFactory.of("video/avc");
        VideoTrackCandidate preferred = new VideoTrackCandidate(0, group, 1, limits, HANDLED, 0, true);
        // avc is first in the preferred list, so its rank is 0, and that beats the hevc track
        // given plain decoder bits.
        assertEquals(0, preferred.preferenceRank);
        assertTrue(VideoTrackCandidate.compareCandidates(preferred, plainHevc) > 0);
    }

    @Test
    public void textTracksAreSelectedByLanguageDefaultAndForcedFlags() {
        FormatInfo parameters = new FormatInfo();
        // German is the only preferred language, so the German track scores 4 on language and is
        // selected with no flags at all.
        parameters.preferredLanguages = BufferFactory.of("de");
        TrackGroup group = new TrackGroup(text("de", 0), text("en", 1), text("fr", 0), text("fr", 2));
        TrackCandidate german = new TrackCandidate(0, group, 0, parameters, HANDLED, null);
        TrackCandidate englishDefault = new TrackCandidate(0, group, 1, parameters, HANDLED, null);
        TrackCandidate french = new TrackCandidate(0, group, 2, parameters, HANDLED, null);
        TrackCandidate frenchForced = new TrackCandidate(0, group, 3, parameters, HANDLED, "fr");
        assertEquals(1, german.getGroupIndex());
        assertEquals(4, german.languageScore);
        // English matches no preference but is selected through its default flag; plain French
        // gets 0, while forced French is selected when "fr" is passed last.
        assertEquals(1, englishDefault.getGroupIndex());
        assertEquals(0, french.getGroupIndex());
        assertEquals(1, frenchForced.getGroupIndex());
        // Ordering puts the language match above the default-only track, and that above the
        // unselected one.
        assertTrue(german.compareTo(englishDefault) > 0);
        assertTrue(englishDefault.compareTo(french) > 0);
        // Unhandled tracks are never selected.
        assertEquals(0, new TrackCandidate(0, group, 0, parameters, 0, null).getGroupIndex());
    }

    @Test
    public void theAudioTrackSelectionHasACandidateForEachTrackOfTheGroup() {
        TrackSelectorImpl selector = new TrackSelectorImpl();
        FormatInfo parameters = new FormatInfo();
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/mp4a-latm";
        TrackGroup group = new TrackGroup(new b(builder, 0), new b(builder, 0));
        // The two tracks get format support 4 and 3 and renderer support 8 and 24; the candidate
        // for index 1 takes the second value of each.
        List<?> tracks = new AwaitingTaskCallback(true, selector, parameters, new int[] {8, 24}).createTrackSelection(1, group, new int[] {4, 3});
        assertEquals(2, tracks.size());
        CandidateTrack second = (CandidateTrack) tracks.get(1);
        assertEquals(1, second.trackIndex);
        assertEquals(3, second.formatSupport);
        assertEquals(24, second.rendererSupport);
    }
}
