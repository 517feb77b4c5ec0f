/*
 * Turns an in-memory source into a decode result, reading the source according to kind. Kind 0
 * wraps a Bitmap in a BitmapDrawable. Kind 1 copies a ByteBuffer into a ByteSink and exposes it as
 * a BufferedImageSource. Any other kind treats the source as a Drawable and rasterizes it when it
 * is a vector. Every result is tagged ImageDataSource.MEMORY, and request supplies the context and
 * the rasterization settings.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableDecoder implements Decoder {
    public final int kind;
    public final Object source;
    public final ImageOptions request;

    public DrawableDecoder(Object source, ImageOptions request, int kind){
        this.kind = kind;
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object decode(Continuation2 rs) {
        int kind = this.kind;
        switch (kind){
            case 0: {
                Bitmap bitmap = (Bitmap) source;
                Resources resources = request.context.getResources();
                // The flag is false because the bitmap is wrapped as it is; only the default
                // branch sets the flag, and only when it produces a new bitmap.
                return new DrawableResult(new BitmapDrawable(resources, bitmap), false, ImageDataSource.MEMORY);
            }
            case 1: {
                final ByteBuffer byteBuffer = (ByteBuffer) this.source;
                ByteSink sink;
                try {
                    sink = new ByteSink();
                    sink.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                return new SourceResult(new BufferedImageSource(sink, new ContextProvider(request.context, 3), null), null, ImageDataSource.MEMORY);
            }
            default: {
                Drawable drawable = (Drawable) source;
                final Bitmap.Config[] configs = Bitmaps.CONFIGS;
                // Only vector drawables are rasterized, using the request's config, size, scale
                // and allowInexact. Other drawables pass through unchanged with the flag left
                // false.
                final boolean b = drawable instanceof VectorDrawable || drawable instanceof CompatVectorDrawable;
                if(b) {
                    drawable = new BitmapDrawable(request.context.getResources(), DrawableUtils.toBitmap(drawable, request.config, request.size, request.scale, request.allowInexact));
                }
                return new DrawableResult(drawable, b, ImageDataSource.MEMORY);
            }
        }
    }
}
