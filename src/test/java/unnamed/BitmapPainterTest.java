/*
 * Tests BitmapPainter over a 64 × 32 bitmap. The intrinsic size equals the chosen region's size,
 * and drawing stretches that region over the draw area rounded to whole pixels, with the given
 * alpha and filter. Regions outside the bitmap are rejected at construction, and equality ignores
 * alpha and filter. Offsets and sizes are packed longs built with IntSizes.intSize.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Compose-side painters: the bitmap painter. */
@RunWith(RobolectricTestRunner.class)
public class BitmapPainterTest {

    @Test
    public void bitmapPainterDrawsItsRegionStretchedToTheWholePixelArea() {
        ImageBitmap image = new ImageBitmap(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        // The region at (8, 4) sized 40 × 20 fits inside the bitmap, because 8 + 40 = 48 ≤ 64 and
        // 4 + 20 = 24 ≤ 32.
        BitmapPainter painter = new BitmapPainter(image, IntSizes.intSize(8, 4), IntSizes.intSize(40, 20));
        assertEquals(40f, SizeHelper.width(painter.getIntrinsicSize()), 0f);
        assertEquals(20f, SizeHelper.height(painter.getIntrinsicSize()), 0f);

        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        ColorFilter filter = new ColorFilter(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_IN));
        // The 10.6 × 4.4 draw area rounds to 11 × 4, and the painter keeps the alpha and filter it
        // was drawn with.
        painter.draw(new DrawScope(canvas, SizeHelper.size(10.6f, 4.4f)), 0.5f, filter);
        assertEquals(0.5f, painter.getAlpha(), 0f);
        assertEquals(filter, painter.getColorFilter());
        String drawn = Shadows.shadowOf(canvas).getDescription();
        // The 40 x 20 region at (8, 4), stretched to the area rounded to 11 x 4, through the filter.
        assertTrue(drawn, drawn.contains("Bitmap (64 x 32) with PorterDuffColorFilter at (0,0) with height=4 and width=11"
                + " taken from Rect(8, 4 - 48, 24)"));
    }

    @Test
    public void bitmapPainterRejectsARegionOutsideItsBitmap() {
        ImageBitmap image = new ImageBitmap(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        // An offset of 0 with a size of 65 × 32 overruns the 64-pixel width, and a negative x
        // offset fails as well.
        assertThrows(IllegalArgumentException.class, () -> new BitmapPainter(image, 0L, IntSizes.intSize(65, 32)));
        assertThrows(IllegalArgumentException.class, () -> new BitmapPainter(image, IntSizes.intSize(-1, 0), IntSizes.intSize(8, 8)));
    }

    @Test
    public void bitmapPainterEqualityLeavesOutAlphaAndFilter() {
        ImageBitmap image = new ImageBitmap(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        // 0L is the packed offset (0, 0).
        BitmapPainter first = new BitmapPainter(image, 0L, IntSizes.intSize(64, 32));
        BitmapPainter second = new BitmapPainter(image, 0L, IntSizes.intSize(64, 32));
        // Only the second painter's alpha changes, yet the two stay equal and share a hash code.
        second.setAlpha(0.25f);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // A different source offset makes the painters unequal.
        assertNotEquals(first, new BitmapPainter(image, IntSizes.intSize(1, 0), IntSizes.intSize(32, 32)));
        assertEquals("BitmapPainter(image=" + image + ", srcOffset=(0, 0), srcSize=64 x 32, filterQuality=Low)",
                first.toString());
    }
}
