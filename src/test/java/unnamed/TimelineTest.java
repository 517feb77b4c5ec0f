package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import androidx.media3.common.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A timeline window: set anew on each use, compared and hashed by all of its fields. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    @Test
    public void setWindowOverwritesEveryFieldAndPutsThePlaceholderForANullItem() {
        TimelineWindow window = new TimelineWindow();
        assertSame(TimelineWindow.PLACEHOLDER_MEDIA_ITEM, window.mediaItem);

        MediaItem item = new MediaItem(new MediaItem.LocalConfiguration(Uri.parse("https://example.test/a.mp4")));
        LiveConfiguration live = new LiveConfiguration(new LiveConfigurationBuilder());
        window.manifest = "old";
        window.firstPeriodIndex = 3;
        window.defaultPositionUs = 42L;
        window.setWindow(item, true, false, live, 10L, 2_000L);
        assertSame(item, window.mediaItem);
        assertSame(TimelineWindow.PLACEHOLDER_UID, window.manifest);
        assertEquals(0, window.firstPeriodIndex);
        assertEquals(0L, window.defaultPositionUs);
        assertEquals(-9223372036854775807L, window.windowDurationUs);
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
        first.setWindow(null, true, false, null, 5L, 100L);
        second.setWindow(null, true, false, null, 5L, 100L);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        second.lastPeriodIndex = 1;
        assertNotEquals(first, second);
        assertNotEquals(first, new Object());
    }
}
