// Stands in for the image loading library's options of one request: the context, the bitmap
// config, the requested size (width and height packed as IntSizes packs them), how the image meets that
// size, and whether a smaller result than requested is allowed.
package unnamed

import android.content.Context
import android.graphics.Bitmap

enum class ImageScale { FILL, FIT }

class ImageOptions(
    @JvmField val context: Context,
    @JvmField val config: Bitmap.Config,
    @JvmField val size: Long,
    @JvmField val scale: ImageScale,
    @JvmField val allowInexact: Boolean,
)
