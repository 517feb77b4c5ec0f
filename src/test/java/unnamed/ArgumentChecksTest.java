/*
 * Tests ArgumentChecks, where an integer kind chooses what invoke, then and apply do with their
 * argument. Kinds 13 and 14 deliver a release-timeout error to the legacy listener and the current
 * listener. Kinds 15 to 17 call the seek and first-frame callbacks, kinds 19 and 20 return fixed
 * codes from then, and kind 0 encodes a session event as JSON bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ArgumentChecks' kinds: player listener calls and session events. */
@RunWith(RobolectricTestRunner.class)
public class ArgumentChecksTest {
    @Test
    public void releaseTimeoutsReachTheListenersAsUnexpectedTimeouts() {
        // Both listener kinds add to the same list, so one loop can check the two errors.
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
        // Each listener got exactly one error, with code 1003 and a cause that carries the
        // release-timeout message.
        assertEquals(2, errors.size());
        for (PlaybackException error : errors) {
            assertEquals(1003, error.errorCode);
            assertEquals("Player release timed out.", error.getCause().getMessage());
        }
        // With a null argument, then returns a fixed code for each kind: 403 for kind 19 and -1
        // for kind 20.
        assertEquals(403, new ArgumentChecks(19).then(null));
        assertEquals(-1, new ArgumentChecks(20).then(null));
    }

    /**
     * A field rather than a local, so the anonymous listeners can append to it; JUnit builds a
     * fresh instance for each test, so the list starts empty.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void playerListenerKindsReachSeekAndFirstFrame() {
        LegacyPlaybackListener legacy = new LegacyPlaybackListener() {
            @Override public void onSeekProcessed() { heard.add("legacy seek"); }
            @Override public void onRenderedFirstFrame() { heard.add("legacy frame"); }
        };
        // The same legacy listener serves kinds 15 and 17, so the order in heard shows that kind
        // 15 reaches onSeekProcessed and kind 17 reaches onRenderedFirstFrame.
        new ArgumentChecks(15).invoke(legacy);
        new ArgumentChecks(16).invoke(new PlayerListener() {
            @Override public void onTimelineChanged(Object timeline, int windowIndex) { }
            @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) { }
            @Override public void onRenderedFirstFrame() { heard.add("player frame"); }
        });
        new ArgumentChecks(17).invoke(legacy);
        assertEquals(Arrays.asList("legacy seek", "player frame", "legacy frame"), heard);
    }

    @Test
    public void sessionEventsAreEncodedAsUtf8Json() {
        // apply returns Object, cast here to the encoded bytes; the event name becomes the only
        // JSON field.
        byte[] bytes = (byte[]) new ArgumentChecks(0).apply(new SessionEvent("start"));
        assertEquals("{\"name\":\"start\"}", new String(bytes, StandardCharsets.UTF_8));
    }
}
