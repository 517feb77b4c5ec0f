package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Media fragments of GuardedForwardingSource to MetadataRenderer: track keys and live settings. */
public class GtoMMediaTest {
    @Test
    public void trackKeysCompareByValueAndKeepTheirOwnArrays() {
        TrackGroupInfo group = new TrackGroupInfo("video/avc", "video/hevc");
        int[] indices = {0, 1};
        boolean[] selected = {true, false};
        IndexedTrackKey key = new IndexedTrackKey(group, true, indices, selected);
        indices[0] = 5;
        IndexedTrackKey same = new IndexedTrackKey(new TrackGroupInfo("video/avc", "video/hevc"), true, new int[] {0, 1}, selected);
        assertEquals(same, key);
        assertEquals(same.hashCode(), key.hashCode());
        assertTrue(key.adaptive);
        assertNotEquals(same, new IndexedTrackKey(group, false, new int[] {0, 1}, selected));
    }

    @Test
    public void aSingleTrackIsNeverAdaptive() {
        assertFalse(new IndexedTrackKey(new TrackGroupInfo("audio/mp4a"), true, new int[] {0}, new boolean[] {true}).adaptive);
    }

    @Test(expected = IllegalArgumentException.class)
    public void trackKeyArraysMustMatchTheGroup() {
        new IndexedTrackKey(new TrackGroupInfo("a", "b"), false, new int[] {0}, new boolean[] {true, true});
    }

    @Test
    public void liveBuilderStartsUnsetAndBuildsEqualConfigurations() {
        LiveConfigurationBuilder builder = new LiveConfigurationBuilder();
        assertEquals(-9223372036854775807L, builder.buildLiveConfiguration().targetOffsetMs);
        assertEquals(-Float.MAX_VALUE, builder.buildLiveConfiguration().maxPlaybackSpeed, 0f);
        builder.targetOffsetMs = 3000;
        assertEquals(builder.buildTimelineHolder(), builder.buildTimelineHolder());
        assertNotEquals(builder.buildTimelineHolder(), new LiveConfigurationBuilder().buildTimelineHolder());
        assertEquals(0L, new LiveConfigurationBuilder(0).buildLiveConfiguration().minOffsetMs);
    }

    @Test
    public void plainTextIsTheKeptType() {
        assertEquals("text/plain", MediaTypes.PLAIN_TEXT.toString());
    }
}
