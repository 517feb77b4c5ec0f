package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Media fragments of MethodInvokingConverter to ZIndexModifier: track groups. */
public class MtoZMediaTest {
    @Test
    public void aTrackSetContainsATypeThroughItsFirstSupportedTrack() {
        IndexedTrackKey video = new IndexedTrackKey(new TrackGroupInfo("video/avc", "video/hevc"), true, new int[] {0, 1}, new boolean[] {false, true});
        IndexedTrackKey unsupportedAudio = new IndexedTrackKey(new TrackGroupInfo("audio/mp4a"), false, new int[] {0}, new boolean[] {false});
        TrackGroupSet set = new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio}));
        assertTrue(set.containsType(2));
        assertFalse(set.containsType(1));
        assertFalse(TrackGroupSet.EMPTY.containsType(2));
        assertEquals(set, new TrackGroupSet(new RegularList(new Object[] {video, unsupportedAudio})));
    }
}
