package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.media.metrics.LogSessionId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media fragments of the library from MethodInvokingConverter to RequestResultHandler. */
@RunWith(RobolectricTestRunner.class)
public class MtoRMediaTest {
    @Test
    public void playbackSessionKeysNeedASessionIdFromApi31AndNeverMatchAnother() {
        try {
            new PlaybackSessionKey("player");
            fail();
        } catch (IllegalStateException expected) {
        }
        PlaybackSessionKey key = new PlaybackSessionKey(LogSessionId.LOG_SESSION_ID_NONE, "player");
        assertEquals(SessionIdWrapper.DEFAULT, key.sessionId);
        assertEquals(key, key);
        assertNotEquals(key, new PlaybackSessionKey(SessionIdWrapper.DEFAULT, "player"));
    }
}
