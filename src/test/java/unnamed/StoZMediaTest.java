package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Media fragments of SwitchFunction to ZIndexModifier. */
public class StoZMediaTest {
    @Test
    public void anUnseekableStreamMapsEveryPositionToTheStart() {
        UnseekableSeekMap map = new UnseekableSeekMap(5_000_000L);
        assertFalse(map.isSeekable());
        assertEquals(0L, map.getTimeUs(4096L));
        assertEquals(-1L, map.getDurationUs());
        assertEquals(5_000_000L, map.durationUs);
    }

    @Test
    public void seekPointsMatchOnTimeAndPosition() {
        SeekPoint point = new SeekPoint(1L, 2L);
        assertEquals("[timeUs=1, position=2]", point.toString());
        assertEquals(new SeekPoint(1L, 2L), point);
        assertEquals(33, point.hashCode());
        assertNotEquals(new SeekPoint(1L, 3L), point);
        assertEquals(new SeekPoint(0L, 0L), SeekPoint.START);
    }
}
