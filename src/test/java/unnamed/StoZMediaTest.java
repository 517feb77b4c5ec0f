package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
}
