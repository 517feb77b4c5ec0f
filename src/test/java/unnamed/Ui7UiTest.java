package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dialog's content layout and its delegate, and the text layout cache's density rule. */
@RunWith(RobolectricTestRunner.class)
public class Ui7UiTest {
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void dialogContentClosesPanelZeroOnATouchDownOutsideItsBounds() {
        DialogDelegate delegate = new DialogDelegate(null);
        DialogContentLayout layout = new DialogContentLayout(delegate,
                new ThemedContextWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault));
        layout.layout(0, 0, 300, 200);
        DialogDelegate.PanelState panel = delegate.getPanelState(0);
        panel.isOpen = true;

        // Up to 5 px outside still counts as inside.
        assertFalse(layout.onInterceptTouchEvent(down(305, 100)));
        assertTrue(panel.isOpen);
        assertTrue(layout.onInterceptTouchEvent(down(306, 100)));
        assertFalse(panel.isOpen);
    }

    private static DensityProvider density(float density, float fontScale) {
        return new DensityProvider() {
            @Override public float getDensity() { return density; }
            @Override public float getFontScale() { return fontScale; }
        };
    }

    @Test
    public void textMeasureCacheDropsItsLayoutOnlyWhenTheDensityChanges() {
        TextMeasureCache cache = new TextMeasureCache("text", null, null, 1, true, 0);
        DensityProvider first = density(2f, 1f);
        cache.updateDensity(first);
        assertSame(first, cache.density);
        assertEquals(DensityKey.of(2f, 1f), cache.lastDensitySize);

        cache.paragraph = new ParagraphHolder();
        cache.cacheValid = true;
        cache.updateDensity(density(2f, 1f));
        assertTrue(cache.cacheValid);
        assertSame(first, cache.density);

        cache.lastMinSize = IntSizes.of(10, 20);
        cache.updateDensity(density(2f, 1.5f));
        assertFalse(cache.cacheValid);
        assertNull(cache.paragraph);
        assertEquals(IntSizes.of(0, 0), cache.lastMinSize);
        assertNotEquals(DensityKey.of(2f, 1f), cache.lastDensitySize);
    }
}
