/*
 * Tests a timeline window that setWindow rewrites in full on each call, its field-by-field equals
 * and hashCode, and a timeline with exactly one window over one period. Each test builds fresh
 * objects, so no state is shared between them. The window checks rest on setWindow resetting
 * fields it is not given, and on a null media item falling back to the shared placeholder item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import androidx.media3.common.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timelines: a window set anew on each use, compared and hashed by all of its fields, and the single-period timeline. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    @Test
    public void setWindowOverwritesEveryFieldAndPutsThePlaceholderForANullItem() {
        TimelineWindow window = new TimelineWindow();
        assertSame(TimelineWindow.PLACEHOLDER_MEDIA_ITEM, window.mediaItem);

        MediaItem item = new MediaItem(new MediaItem.LocalConfiguration(Uri.parse("https://example.test/a.mp4")));
        LiveConfiguration live = new LiveConfiguration(new LiveConfigurationBuilder());
        // These stale values are set before setWindow so the checks below can show it resets
        // fields that are not among its arguments rather than keeping them.
        window.manifest = "old";
        window.firstPeriodIndex = 3;
        window.defaultPositionUs = 42L;
        window.setWindow(item, true, false, live, 10L, 2_000L);
        assertSame(item, window.mediaItem);
        // Not "old" and not null: the manifest is reset to the shared placeholder uid object,
        // checked by identity.
        assertSame(TimelineWindow.PLACEHOLDER_UID, window.manifest);
        assertEquals(0, window.firstPeriodIndex);
        assertEquals(0L, window.defaultPositionUs);
        assertEquals(-9223372036854775807L, window.windowDurationUs);
        // isLive follows the live configuration: it is true here with one given, and false after
        // the next call, which passes none.
        assertTrue(window.isLive());

        window.setWindow(null, false, true, null, 0L, 0L);
        assertSame(TimelineWindow.PLACEHOLDER_MEDIA_ITEM, window.mediaItem);
        // Dynamic but without a live configuration is not live.
        assertFalse(window.isLive());
    }

    @Test
    public void windowsAreEqualWithEqualFieldsAndHashAlike() {
        TimelineWindow first = new TimelineWindow();
        TimelineWindow second = new TimelineWindow();
        // Both windows get identical arguments, so every compared field matches and the hash codes
        // must agree too.
        first.setWindow(null, true, false, null, 5L, 100L);
        second.setWindow(null, true, false, null, 5L, 100L);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // Changing one field that is not among setWindow's arguments is enough to break equality,
        // so equals reads more than the set fields.
        second.lastPeriodIndex = 1;
        assertNotEquals(first, second);
        // Comparing with an unrelated type gives false rather than throwing.
        assertNotEquals(first, new Object());
    }

    @Test
    public void singlePeriodTimelineHasOneWindowOverOnePeriod() {
        LiveConfiguration live = new LiveConfiguration(new LiveConfigurationBuilder());
        MediaItem item = new MediaItem("clip", null, null, live, PlayerMetadata.EMPTY, RequestMetadata.EMPTY);
        // The third flag is the one the later check turns off, so with it set the window takes the
        // item's live configuration.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(5_000_000L, true, true, item);

        // Index 0 is the only window; its uid is the shared single-window constant and its
        // duration is the one given to the constructor.
        TimelineWindow window = timeline.getWindow(0, new TimelineWindow(), 0L);
        assertSame(TimelineWindow.SINGLE_WINDOW_UID, window.uid);
        assertSame(item, window.mediaItem);
        assertSame(live, window.liveConfiguration);
        assertEquals(5_000_000L, window.durationUs);
        TimelinePeriod period = timeline.getPeriod(0, new TimelinePeriod(), true);
        assertSame(SinglePeriodTimeline.UID, period.uid);
        assertEquals(5_000_000L, period.durationUs);
        // Asking for the period without the uid flag leaves its uid null, so callers that need the
        // uid must pass true.
        assertNull(timeline.getPeriod(0, new TimelinePeriod(), false).uid);
        // Only the timeline's own UID maps to index 0; any other object gives -1 instead of an
        // exception.
        assertEquals(0, timeline.getIndexOfPeriod(SinglePeriodTimeline.UID));
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
        // Without useMediaItem the item's live configuration is not taken.
        assertNull(new SinglePeriodTimeline(1L, true, false, item).getWindow(0, new TimelineWindow(), 0L).liveConfiguration);
        // Index 1 is past the single period, so getUidOfPeriod throws IndexOutOfBoundsException
        // rather than returning a value.
        try {
            timeline.getUidOfPeriod(1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
