/*
 * Checks ColorTransform's conversion between sRGB and Oklab and the per-channel white-point scale
 * chosen by the rendering intent. transformRgb returns one long: for the Oklab result, L, a and b
 * are half floats in the top three 16-bit fields. For sRGB results, an 8-bit-per-channel ARGB
 * colour fills the upper 32 bits.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Half;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ColorTransform: sRGB to Oklab and back through the D50 connection space, and the absolute intent's white scale. */
@RunWith(RobolectricTestRunner.class)
public class ColorTransformTest {
    @Test
    public void srgbRedGoesToOklabAndBack() {
        long lab = ColorTransform.fromSrgb.transformRgb(1f, 0f, 0f, 1f);
        float l = Half.toFloat((short) (lab >>> 48));
        float a = Half.toFloat((short) (lab >>> 32));
        float b = Half.toFloat((short) (lab >>> 16));
        assertArrayEquals(new float[] {0.628f, 0.225f, 0.126f}, new float[] {l, a, b}, 0.002f);
        assertEquals(17, lab & 0x3f);
        // Alpha 0.5 becomes 0x80 and red comes back as 0xFF, with the other channels at zero.
        assertEquals(0x80FF0000L << 32, ColorTransform.toSrgb.transformRgb(l, a, b, 0.5f));
        // 0.2, 0.4 and 0.6 times 255 give 51, 102 and 153, which are 0x33, 0x66 and 0x99.
        assertEquals(0xFF336699L << 32, ColorTransform.identity.transformRgb(0.2f, 0.4f, 0.6f, 1f));
    }

    @Test
    public void absoluteIntentScalesByTheRgbWhiteOverTheReferenceWhite() {
        // With intent 3 each channel gets its own factor; in the reverse direction each factor is
        // inverted.
        float[] scale = new ColorTransform(ColorSpaces.srgb, ColorSpaces.perceptualSpace, 3).whitePointScale;
        assertArrayEquals(new float[] {0.9857f, 1f, 1.3195f}, scale, 0.0005f);
        float[] back = new ColorTransform(ColorSpaces.perceptualSpace, ColorSpaces.srgb, 3).whitePointScale;
        assertArrayEquals(new float[] {1 / 0.9857f, 1f, 1 / 1.3195f}, back, 0.0005f);
        // No scale is built when both spaces are the same, or when intent 1 is used.
        assertNull(new ColorTransform(ColorSpaces.srgb, ColorSpaces.srgb, 3).whitePointScale);
        assertNull(new ColorTransform(ColorSpaces.srgb, ColorSpaces.perceptualSpace, 1).whitePointScale);
    }
}
