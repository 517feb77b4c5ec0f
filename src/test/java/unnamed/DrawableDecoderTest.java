/*
 * Tests DrawableDecoder, which takes an in-memory source, ImageOptions and a trailing int that the
 * tests change with the source type, and produces a result from decode. A Bitmap comes back
 * wrapped in a BitmapDrawable, and a ByteBuffer is copied into a SourceResult. Any other drawable
 * is returned unchanged unless it is a VectorDrawable, which is drawn into a bitmap of the
 * requested size and marked as sampled. All results report memory as their data source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-memory image fetcher: a bitmap, a byte buffer or a drawable, each by its kind. */
@RunWith(RobolectricTestRunner.class)
public class DrawableDecoderTest {
    /**
     * Options always use ARGB_8888 and the application context. Size is a packed value, and the
     * bitmap and buffer cases pass 0.
     */
    private static ImageOptions options(long size, ImageScale scale, boolean allowInexact) {
        Context context = RuntimeEnvironment.getApplication();
        return new ImageOptions(context, Bitmap.Config.ARGB_8888, size, scale, allowInexact);
    }

    @Test
    public void bitmapAndBufferComeFromMemory() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // decode is called with null because these in-memory sources need nothing from its
        // argument.
        DrawableResult wrapped = (DrawableResult) new DrawableDecoder(bitmap, options(0, ImageScale.FIT, false), 0).decode(null);
        // The drawable wraps the same Bitmap instance, not a copy, and the result is not marked as
        // sampled.
        assertSame(bitmap, ((BitmapDrawable) wrapped.drawable).getBitmap());
        assertFalse(wrapped.isSampled);
        assertEquals(ImageDataSource.MEMORY, wrapped.dataSource);

        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        SourceResult copied = (SourceResult) new DrawableDecoder(buffer, options(0, ImageScale.FIT, false), 1).decode(null);
        // The copy holds all three bytes, and index 1 holding 2 shows their order is kept.
        assertEquals(3, copied.source.sink.size);
        assertEquals(2, copied.source.sink.data[1]);
        // The buffer is rewound, so it can be read again.
        assertEquals(0, buffer.position());
    }

    @Test
    public void onlyVectorDrawablesAreDrawnToABitmapOfTheRequestedSize() {
        ColorDrawable plain = new ColorDrawable(0xff00ff00);
        // A ColorDrawable is returned as the same instance even though an 8 by 8 size is
        // requested, and isSampled stays false.
        DrawableResult kept = (DrawableResult) new DrawableDecoder(plain, options(IntSizes.of(8, 8), ImageScale.FIT, false), 2).decode(null);
        assertSame(plain, kept.drawable);
        assertFalse(kept.isSampled);

        // IntSizes.of packs width 20 and height 10. The VectorDrawable is drawn at exactly that
        // size and the result is marked sampled.
        DrawableResult drawn = (DrawableResult) new DrawableDecoder(new VectorDrawable(), options(IntSizes.of(20, 10), ImageScale.FIT, false), 2).decode(null);
        assertTrue(drawn.isSampled);
        Bitmap bitmap = ((BitmapDrawable) drawn.drawable).getBitmap();
        assertEquals(20, bitmap.getWidth());
        assertEquals(10, bitmap.getHeight());
    }
}
