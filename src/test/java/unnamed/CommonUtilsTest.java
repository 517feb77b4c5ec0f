package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommonUtils' UTF-8 decoding and colour math, the layer matrix cache and the bias alignment. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void decodeUtf8ReplacesBadSequencesAndRejectsBadBounds() {
        byte[] bytes = {'h', (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, (byte) 0xE2, (byte) 0x82};
        assertEquals("h\u00e9\uFFFD\uFFFD", CommonUtils.decodeUtf8(bytes, 0, bytes.length));
        try {
            CommonUtils.decodeUtf8("ab".getBytes(StandardCharsets.UTF_8), 0, 5);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals("size=2 beginIndex=0 endIndex=5", expected.getMessage());
        }
    }

    @Test
    public void labLightnessGivesGreysAndClampsAtTheEnds() {
        assertEquals(0xFF777777, CommonUtils.labToArgb(50f));
        assertEquals(0xFF000000, CommonUtils.labToArgb(0.5f));
        assertEquals(0xFFFFFFFF, CommonUtils.labToArgb(99.5f));
    }

    @Test
    public void matrixCacheInvertsUntilTheMatrixIsDegenerate() {
        float[] scale = {2f};
        MatrixCalculator cache = new MatrixCalculator((target, matrix) -> {
            matrix.setScale(scale[0], scale[0]);
            matrix.postTranslate(10f, 0f);
            return Unit.INSTANCE;
        });
        long point = CommonUtils.transformPoint(OffsetPacking.pack(12f, 4f), cache.getMatrix(null));
        assertEquals(1f, Offset.xOf(point), 1e-5f);
        assertEquals(2f, Offset.yOf(point), 1e-5f);
        scale[0] = 0f;
        cache.invalidate();
        assertNull(cache.getMatrix(null));
    }

    @Test
    public void biasAlignmentMirrorsTheHorizontalBiasRightToLeft() {
        BiasAlignment alignment = new BiasAlignment(1f, -1f);
        long source = (40L << 32) | 40L;
        long target = (100L << 32) | 100L;
        assertEquals(CommonUtils.packInts(60, 0), alignment.align(source, target, LayoutDirection.Ltr));
        assertEquals(CommonUtils.packInts(0, 0), alignment.align(source, target, LayoutDirection.Rtl));
    }
}
