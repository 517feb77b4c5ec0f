// Stands in for Compose's image bitmap on Android: it holds the Android bitmap that it draws.
package unnamed

import android.graphics.Bitmap

open class ImageBitmap(@JvmField val bitmap: Bitmap)
