package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ArgumentChecks' kinds: player listener calls and session events. */
@RunWith(RobolectricTestRunner.class)
public class ArgumentChecksTest {
    @Test
    public void releaseTimeoutsReachTheListenersAsUnexpectedTimeouts() {
        List<PlaybackException> errors = new ArrayList<>();
        new ArgumentChecks(13).invoke(new LegacyPlaybackListener() {
            @Override
            public void onPlaybackError(PlaybackError error) {
                errors.add(error);
            }
        });
        new ArgumentChecks(14).invoke(new PlayerListener() {
            @Override
            public void onTimelineChanged(Object timeline, int windowIndex) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) {
            }

            @Override
            public void onPlayerError(PlayerError error) {
                errors.add(error);
            }
        });
        assertEquals(2, errors.size());
        for (PlaybackException error : errors) {
            assertEquals(1003, error.errorCode);
            assertEquals("Player release timed out.", error.getCause().getMessage());
        }
        assertEquals(403, new ArgumentChecks(19).then(null));
        assertEquals(-1, new ArgumentChecks(20).then(null));
    }
}
