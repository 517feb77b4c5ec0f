package unnamed

class BitmapPainter(
 val image: ImageBitmap,
 val srcOffset: Long,
 val srcSize: Long
) : Painter() {

 var alpha: Float
 var colorFilter: ColorFilter? = null
 var filterQuality: Int

 /**
  * The destination size in pixels.
  */

 val dstSize: Long

 init {
   filterQuality = 1
   // The source offset and size have to lie within the bitmap's width and height.
   require(
     (srcOffset shr 32).toInt() >= 0 && (srcOffset and 0xffffffffL).toInt() >= 0 &&
       (srcSize shr 32).toInt() >= 0 && (srcSize and 0xffffffffL).toInt() >= 0 &&
       (srcSize shr 32).toInt() <= image.bitmap.width &&
       (srcSize and 0xffffffffL).toInt() <= image.bitmap.height
   )
   // The intrinsic size equals the source size, so a 64x32 source reports 64x32.
   dstSize = srcSize
   alpha = 1f
 }

 /**
  * @param alpha Opacity to draw the bitmap
  */
 public override fun applyAlpha(alpha: Float): Boolean {
  this.alpha = alpha
  // Returning true makes the painter apply alpha itself in onDraw.
  return true
 }

 /**
  * @param colorFilter ColorFilter to apply to the bitmap when drawn into the destination
  */
 public override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
  this.colorFilter = colorFilter
  return true
 }

 override val intrinsicSize: Long
  get() = IntSizes.toSize(dstSize)

 /**
  * Draw the bitmap into the content area of the DrawScope
  */
 public override fun DrawScope.onDraw() {
  // The draw area is rounded to whole pixels, for example 10.6x4.4 becomes 11x4, and the source is
  // stretched to fill it.
  val intSize = IntSizes.intSize(
      FloatMath.roundToInt(
          SizeHelper.width(size)
      ), FloatMath.roundToInt(
          SizeHelper.height(size)
      )
  )
  this.drawImage(
      image,
      srcOffset,
      srcSize,
      dstSize = intSize,
      alpha = this@BitmapPainter.alpha,
      colorFilter = this@BitmapPainter.colorFilter,
      filterQuality = filterQuality,
  )
 }


 /**
  * alpha and colorFilter are left out of equality. hashCode uses the same fields, so the two stay
  * consistent.
  */
 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is BitmapPainter) return false
  return if (image != other.image) false
  else if (this.srcOffset != other.srcOffset)
   false
  else if (!PackedSize.areEqual(this.srcSize, other.srcSize))
   false
  else filterQuality == other.filterQuality
 }

 override fun hashCode(): Int {
  var result: Int = image.hashCode() * 31
  result = HashUtil.combine(this.srcOffset, result, 31)
  result = HashUtil.combine(this.srcSize, result, 31)
  return filterQuality.hashCode() + result
 }

 override fun toString(): String {
  return ("BitmapPainter(image=")
      .plus("$image, srcOffset=")
      .plus(IntOffset.format(this.srcOffset))
      .plus(", srcSize=")
      .plus(PackedSize.format(this.srcSize))
      .plus(", filterQuality=")
      .plus(
          if (filterQuality == 0) "None" else if (filterQuality == 1) "Low" else if (filterQuality == 2) "Medium" else if (filterQuality == 3) "High" else "Unknown"
      )
      .plus(')')
 }
}
