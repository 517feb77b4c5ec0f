package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.b;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media fragments (helper media5): track scoring and ranking, media item groups, the flow-control task. */
@RunWith(RobolectricTestRunner.class)
public class Media5TracksTest {
    private static final int HANDLED = 4;

    private static b video(String mime, int width, int height, float frameRate, int bitrate) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mime;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.bitrate = bitrate;
        return new b(builder, 0);
    }

    private static b text(String language, int selectionFlags) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "text/vtt";
        builder.language = language;
        return new b(builder, selectionFlags);
    }

    @Test
    public void videoTracksWithinTheLimitsRankFirstAndGetTheTopLevel() {
        FormatInfo limits = new FormatInfo();
        limits.maxWidth = 1280;
        limits.maxHeight = 720;
        TrackGroup group = new TrackGroup(video("video/avc", 1920, 1080, 30f, 4_000_000),
                video("video/avc", 1280, 720, 30f, 2_000_000), video("video/avc", 640, 360, 30f, -1));
        List<VideoTrackCandidate> candidates = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            candidates.add(new VideoTrackCandidate(0, group, i, limits, HANDLED | 16, 0, true));
        }
        VideoTrackCandidate tooLarge = candidates.get(0);
        VideoTrackCandidate fits = candidates.get(1);
        VideoTrackCandidate unknownBitrate = candidates.get(2);
        assertFalse(tooLarge.withinLimits);
        assertEquals(1, tooLarge.getGroupIndex());
        assertEquals(2, fits.getGroupIndex());
        // Within the limits but with no known bitrate: not the top level.
        assertEquals(1, unknownBitrate.getGroupIndex());
        assertEquals(1280 * 720, fits.pixelCount);
        assertTrue(VideoTrackCandidate.compareCandidates(fits, tooLarge) > 0);
        assertEquals(0, VideoTrackCandidate.compareCandidates(fits, unknownBitrate));
        assertTrue(fits.isSameTrack(tooLarge));

        // Unhandled, or over the limits when they may not be exceeded: level 0.
        assertEquals(0, new VideoTrackCandidate(0, group, 1, limits, 0, 0, true).getGroupIndex());
        limits.exceedConstraintsIfNecessary = false;
        assertEquals(0, new VideoTrackCandidate(0, group, 0, limits, HANDLED, 0, true).getGroupIndex());
    }

    @Test
    public void videoCodecsBreakTiesOnlyForHardwareSoftwareDecoders() {
        FormatInfo limits = new FormatInfo();
        TrackGroup group = new TrackGroup(video("video/hevc", 1280, 720, 30f, 1), video("video/avc", 1280, 720, 30f, 1));
        int decoder = HANDLED | 0x80 | 0x40;
        VideoTrackCandidate hevc = new VideoTrackCandidate(0, group, 0, limits, decoder, 0, true);
        VideoTrackCandidate avc = new VideoTrackCandidate(0, group, 1, limits, decoder, 0, true);
        assertEquals(3, hevc.codecScore);
        assertTrue(VideoTrackCandidate.compareCandidates(hevc, avc) > 0);
        assertFalse(hevc.isSameTrack(avc));
        VideoTrackCandidate plainHevc = new VideoTrackCandidate(0, group, 0, limits, HANDLED, 0, true);
        VideoTrackCandidate plainAvc = new VideoTrackCandidate(0, group, 1, limits, HANDLED, 0, true);
        assertEquals(0, VideoTrackCandidate.compareCandidates(plainHevc, plainAvc));
        // A preferred MIME type ranks above the others.
        limits.preferredMimeTypes = BufferFactory.of("video/avc");
        VideoTrackCandidate preferred = new VideoTrackCandidate(0, group, 1, limits, HANDLED, 0, true);
        assertEquals(0, preferred.preferenceRank);
        assertTrue(VideoTrackCandidate.compareCandidates(preferred, plainHevc) > 0);
    }

    @Test
    public void textTracksAreSelectedByLanguageDefaultAndForcedFlags() {
        FormatInfo parameters = new FormatInfo();
        parameters.preferredLanguages = BufferFactory.of("de");
        TrackGroup group = new TrackGroup(text("de", 0), text("en", 1), text("fr", 0), text("fr", 2));
        TrackCandidate german = new TrackCandidate(0, group, 0, parameters, HANDLED, null);
        TrackCandidate englishDefault = new TrackCandidate(0, group, 1, parameters, HANDLED, null);
        TrackCandidate french = new TrackCandidate(0, group, 2, parameters, HANDLED, null);
        TrackCandidate frenchForced = new TrackCandidate(0, group, 3, parameters, HANDLED, "fr");
        assertEquals(1, german.getGroupIndex());
        assertEquals(4, german.languageScore);
        assertEquals(1, englishDefault.getGroupIndex());
        assertEquals(0, french.getGroupIndex());
        assertEquals(1, frenchForced.getGroupIndex());
        assertTrue(german.compareTo(englishDefault) > 0);
        assertTrue(englishDefault.compareTo(french) > 0);
        // Unhandled tracks are never selected.
        assertEquals(0, new TrackCandidate(0, group, 0, parameters, 0, null).getGroupIndex());
    }

    @Test
    public void mediaItemGroupsKeepTheItemsUrisAndFindTypeBoundaries() {
        Uri uri = Uri.parse("https://127.0.0.1/ad.mp4");
        MediaItem item = new MediaItem(new MediaItem.LocalConfiguration(uri));
        MediaItem[] items = {item, null, item, item};
        int[] types = {1, 2, 2, 0};
        long[] durations = {1L, 2L, 3L, 4L};
        MediaItemGroup group = new MediaItemGroup(0, 4, types, items, durations);
        assertArrayEquals(new Uri[] {uri, null, uri, uri}, group.uris);
        assertEquals(3, group.findNextTypeBoundary(0));
        assertEquals(4, group.findNextTypeBoundary(3));
        MediaItemGroup same = new MediaItemGroup(0, 4, types.clone(), items.clone(), durations.clone());
        assertEquals(group, same);
        assertEquals(group.hashCode(), same.hashCode());
        assertNotEquals(group, new MediaItemGroup(1, 4, types, items, durations));
    }

    @Test(expected = IllegalArgumentException.class)
    public void mediaItemGroupsNeedATypeForEachItem() {
        new MediaItemGroup(0, 1, new int[] {0}, new MediaItem[0], new long[0]);
    }

    @Test
    public void theWindowUpdateTaskSendsItsFrameOnce() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Http2Connection connection = new Http2Connection(new FrameWriter(out));
        SeekTask task = new SeekTask("window update", connection, 3, 65535L);
        assertEquals(-1L, task.execute());
        assertArrayEquals(new byte[] {0, 0, 4, 8, 0, 0, 0, 0, 3, 0, 0, (byte) 0xff, (byte) 0xff}, out.toByteArray());
        assertFalse(connection.isShutdown);
    }

    @Test
    public void aFailedWindowUpdateFailsTheConnection() throws Exception {
        Http2Connection connection = new Http2Connection(new FrameWriter(new ByteArrayOutputStream()));
        connection.x.close();
        assertEquals(-1L, new SeekTask("window update", connection, 0, 1L).execute());
        assertTrue(connection.isShutdown);
    }
}
