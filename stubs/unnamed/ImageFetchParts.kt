// Stands in for the parts of the image loading library that its fetcher fragments name in unnamed:
// the fetcher interface (Decoder), the results it gives (DrawableResult for a drawable, SourceResult for
// bytes to decode), where the data came from (ImageDataSource), the source over a buffer of bytes
// (BufferedImageSource), the compat vector drawable type, the bitmap configs and the drawable-to-bitmap
// conversion, which draws the drawable at the requested size.
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

interface Decoder {
    fun decode(continuation: Continuation2): Any?
}

enum class ImageDataSource { MEMORY }

class DrawableResult(
    @JvmField val drawable: Drawable,
    @JvmField val isSampled: Boolean,
    @JvmField val dataSource: ImageDataSource,
)

class SourceResult(
    @JvmField val source: BufferedImageSource,
    @JvmField val mimeType: String?,
    @JvmField val dataSource: ImageDataSource,
)

/** Bytes to decode, with the provider of the context whose cache folder a decoder may spill them to. */
class BufferedImageSource(
    @JvmField val sink: ByteSink,
    @JvmField val contextProvider: ContextProvider,
    @JvmField val metadata: Any?,
)

/** The vector drawable of the compat library, which is drawn to a bitmap like the platform's. */
abstract class CompatVectorDrawable : Drawable()

object Bitmaps {
    /** Nothing here reads its items. */
    @JvmField val CONFIGS: Array<Bitmap.Config> = emptyArray()
}

object DrawableUtils {
    /**
     * The drawable drawn into a new bitmap of the config. The requested size (width and height packed as
     * IntSizes packs them; 0 or less for none) is fitted (FIT) or filled (FILL) keeping the drawable's
     * aspect ratio; with allowInexact the drawable is never scaled up. A drawable without its own size
     * takes the requested one.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable, config: Bitmap.Config, size: Long, scale: ImageScale, allowInexact: Boolean): Bitmap {
        val requestedWidth = PackedSize.width(size)
        val requestedHeight = PackedSize.height(size)
        val ownWidth = drawable.intrinsicWidth
        val ownHeight = drawable.intrinsicHeight
        val srcWidth = if (ownWidth > 0) ownWidth else requestedWidth
        val srcHeight = if (ownHeight > 0) ownHeight else requestedHeight
        // Here a drawable and a request that both lack a size fail with IllegalArgumentException;
        // Coil draws such a drawable at a default size instead.
        require(srcWidth > 0 && srcHeight > 0) { "the drawable and the request have no size" }
        var width = srcWidth
        var height = srcHeight
        if (requestedWidth > 0 && requestedHeight > 0) {
            val widthRatio = requestedWidth.toDouble() / srcWidth
            val heightRatio = requestedHeight.toDouble() / srcHeight
            var multiplier = if (scale == ImageScale.FIT) min(widthRatio, heightRatio) else max(widthRatio, heightRatio)
            if (allowInexact) multiplier = min(multiplier, 1.0)
            width = max(1, (multiplier * srcWidth).roundToInt())
            height = max(1, (multiplier * srcHeight).roundToInt())
        }
        // A new bitmap is always drawn here, even for a bitmap drawable; Coil hands back a
        // BitmapDrawable's own bitmap when its config and size already fit.
        val bitmap = Bitmap.createBitmap(width, height, config)
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = oldBounds
        return bitmap
    }
}
