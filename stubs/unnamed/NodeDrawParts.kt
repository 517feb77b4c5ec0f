// Stands in for the parts of Compose's layout node drawing that its layout node draw scope (NodeDrawScope) names
// in unnamed: the draw scope's members (DrawScope2), the canvas draw scope that does the drawing (CanvasScope,
// with its draw parameters DrawTarget and a paint per call), the modifier nodes (ChainNode, DelegateNode, the
// draw node DrawNode), the node coordinator (LayoutCoordinator), the owner that holds the shared draw scope
// (NodeOwner), the layout direction (LayoutDir), the path, a solid colour brush (AnimationSpecs; its companion
// also inverts a 4x4 matrix), the stroke style (StrokeStyle; WorkCanceller is the draw style base, FILL its
// fill), the image bitmap and colour filter
// under these names, and the packed offsets, corner radii, text units (sp: the unit in the high bits, the
// value's float bits in the low 32) and size conversions.
package unnamed

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.compose.ui.node.LayoutNode
import kotlin.math.roundToInt

enum class LayoutDir { Ltr, Rtl }

interface DrawScope2 : DensityProvider {
    fun textUnitToPx(textUnit: Long): Float
    fun pxToDp(px: Float): Float
    fun dpToPx(dp: Float): Float
    fun getDrawContext(): Canvas2
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: WorkCanceller)
    fun getCenter(): Long
    fun dpSizeToSize(dpSize: Long): Long
    fun drawPath(path: DrawPath, brush: AnimationSpecs, alpha: Float, style: WorkCanceller)
    fun getSize(): Long
    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: StrokeStyle)
    fun drawImageRect(image: BitmapImage, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, colorFilter: TintFilter?, filterQuality: Int)
    fun getLayoutDirection(): LayoutDir
    fun dpToSp(dp: Float): Long
    fun drawImage(image: BitmapImage, topLeft: Long, style: WorkCanceller)
    fun textUnitToDp(textUnit: Long): Float
    fun pxToSp(px: Float): Long
    fun drawRect(color: Long, topLeft: Long, size: Long, style: WorkCanceller, blendMode: Int)
    fun roundToPx(dp: Float): Int
}

/** The draw style: FILL fills a shape; a StrokeStyle outlines it. */
object DrawStyles {
    @JvmField val FILL = WorkCanceller()
}

/** Outlines a shape with lines of this width in pixels. */
class StrokeStyle(@JvmField val width: Float) : WorkCanceller()

/** A path to draw: the Android path. */
class DrawPath(@JvmField val path: Path)

/** A brush of one colour (packed ARGB in the high 32 bits, as ColorConverter makes it). */
open class AnimationSpecs(@JvmField val color: Long) {
    open fun applyTo(size: Long, paint: Paint, alpha: Float) {
        paint.color = (color ushr 32).toInt()
        if (alpha < 1f) paint.alpha = (paint.alpha * alpha).roundToInt()
    }

    companion object {
        /**
         * Compose's Matrix.invertTo under the name that the layer matrix cache calls it: writes the
         * inverse of the 4x4 matrix m into inverse; false, with inverse left as it was, when m has
         * no inverse.
         */
        @JvmStatic
        fun invertTo(m: FloatArray, inverse: FloatArray): Boolean {
            val result = FloatArray(16)
            if (!android.opengl.Matrix.invertM(result, 0, m, 0)) return false
            result.copyInto(inverse)
            return true
        }
    }
}

class BitmapImage(bitmap: android.graphics.Bitmap) : ImageBitmap(bitmap)

class TintFilter(nativeColorFilter: android.graphics.ColorFilter) : ColorFilter(nativeColorFilter)

object Offsets {
    @JvmStatic fun getX(offset: Long): Float = Float.fromBits((offset shr 32).toInt())
    @JvmStatic fun getY(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())
}

object CornerRadii {
    @JvmStatic fun getX(radius: Long): Float = Offsets.getX(radius)
    @JvmStatic fun getY(radius: Long): Float = Offsets.getY(radius)
}

object SizeConversions {
    @JvmStatic fun toSize(intSize: Long): Long = IntSizes.toSize(intSize)
}

/** What a canvas draw scope draws with: the density, layout direction, canvas and size of the current node. */
class DrawTarget(
    @JvmField var density: DensityProvider,
    @JvmField var layoutDirection: LayoutDir,
    @JvmField var canvas: DrawCanvas?,
    @JvmField var size: Long,
)

/** The draw scope that draws on its target's canvas, with a new paint for each call. */
class CanvasScope : DrawScope2 {
    @JvmField val drawTarget = DrawTarget(UiLocals.density.current() as DensityProvider, LayoutDir.Ltr, null, 0L)

    /** The draw context: its canvas is the target's. */
    @JvmField val drawContext: Canvas2 = object : Canvas2(0, null, null) {
        override fun getCanvas(): DrawCanvas? = drawTarget.canvas
        override fun size(): Long = drawTarget.size
    }

    private val canvas: DrawCanvas get() = drawTarget.canvas!!

    override fun getDensity(): Float = drawTarget.density.getDensity()
    override fun getFontScale(): Float = drawTarget.density.getFontScale()
    override fun getDrawContext(): Canvas2 = drawContext
    override fun getSize(): Long = drawTarget.size
    override fun getLayoutDirection(): LayoutDir = drawTarget.layoutDirection
    override fun getCenter(): Long = OffsetPacking.pack(SizeHelper.width(drawTarget.size) / 2f, SizeHelper.height(drawTarget.size) / 2f)

    override fun dpToPx(dp: Float): Float = dp * getDensity()
    override fun pxToDp(px: Float): Float = px / getDensity()
    override fun roundToPx(dp: Float): Int = dpToPx(dp).roundToInt()
    override fun dpSizeToSize(dpSize: Long): Long = SizeHelper.size(dpToPx(Offsets.getX(dpSize)), dpToPx(Offsets.getY(dpSize)))
    override fun textUnitToDp(textUnit: Long): Float {
        check(textUnit and UNIT_MASK == UNIT_SP) { "Only Sp can convert to Px" }
        return Float.fromBits((textUnit and 0xffffffffL).toInt()) * getFontScale()
    }
    override fun textUnitToPx(textUnit: Long): Float = dpToPx(textUnitToDp(textUnit))
    override fun dpToSp(dp: Float): Long = sp(dp / getFontScale())
    override fun pxToSp(px: Float): Long = sp(px / (getFontScale() * getDensity()))

    /** A paint of the brush (or colour), style, alpha and colour filter; the blend mode is not applied: every paint draws source over. */
    fun configurePaint(brush: AnimationSpecs?, style: WorkCanceller, alpha: Float, colorFilter: TintFilter?, blendMode: Int): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        brush?.applyTo(drawTarget.size, paint, alpha)
        paint.colorFilter = colorFilter?.nativeColorFilter
        if (style is StrokeStyle) {
            paint.style = Paint.Style.STROKE
            // Only the width is set. Compose's Stroke also carries cap, join, miter limit and path
            // effect, which keep Android's paint defaults here.
            paint.strokeWidth = style.width
        } else {
            paint.style = Paint.Style.FILL
        }
        return paint
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long, style: WorkCanceller, blendMode: Int) {
        val x = Offsets.getX(topLeft)
        val y = Offsets.getY(topLeft)
        canvas.drawRect(x, y, x + SizeHelper.width(size), y + SizeHelper.height(size), configurePaint(AnimationSpecs(color), style, 1f, null, blendMode))
    }

    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: WorkCanceller) {
        val x = Offsets.getX(topLeft)
        val y = Offsets.getY(topLeft)
        canvas.drawRoundRect(x, y, x + SizeHelper.width(size), y + SizeHelper.height(size), CornerRadii.getX(cornerRadius),
            CornerRadii.getY(cornerRadius), configurePaint(AnimationSpecs(color), style, 1f, null, 3))
    }

    override fun drawPath(path: DrawPath, brush: AnimationSpecs, alpha: Float, style: WorkCanceller) {
        canvas.drawPath(path.path, configurePaint(brush, style, alpha, null, 3))
    }

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: StrokeStyle) {
        val x = Offsets.getX(topLeft)
        val y = Offsets.getY(topLeft)
        // useCenter is fixed at false. Compose's drawArc takes it as an argument, and true draws
        // the arc closed through the centre.
        canvas.drawArc(x, y, x + SizeHelper.width(size), y + SizeHelper.height(size), startAngle, sweepAngle, false,
            configurePaint(AnimationSpecs(color), style, 1f, null, 3))
    }

    override fun drawImage(image: BitmapImage, topLeft: Long, style: WorkCanceller) {
        val x = Offsets.getX(topLeft).roundToInt()
        val y = Offsets.getY(topLeft).roundToInt()
        val bitmap = image.bitmap
        canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(x, y, x + bitmap.width, y + bitmap.height),
            configurePaint(null, style, 1f, null, 3))
    }

    override fun drawImageRect(image: BitmapImage, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, colorFilter: TintFilter?, filterQuality: Int) {
        val paint = configurePaint(null, DrawStyles.FILL, 1f, colorFilter, 3)
        paint.alpha = (alpha * 255f).roundToInt()
        paint.isFilterBitmap = filterQuality != 0
        val srcX = (srcOffset shr 32).toInt()
        val srcY = (srcOffset and 0xffffffffL).toInt()
        val dstX = (dstOffset shr 32).toInt()
        val dstY = (dstOffset and 0xffffffffL).toInt()
        canvas.drawBitmap(image.bitmap, Rect(srcX, srcY, srcX + PackedSize.width(srcSize), srcY + PackedSize.height(srcSize)),
            Rect(dstX, dstY, dstX + PackedSize.width(dstSize), dstY + PackedSize.height(dstSize)), paint)
    }

    private companion object {
        const val UNIT_MASK = 0xffL shl 32
        const val UNIT_SP = 1L shl 32

        fun sp(value: Float): Long = UNIT_SP or (value.toRawBits().toLong() and 0xffffffffL)
    }
}

/** A modifier node in a layout node's chain: its owner node, the next node, its kinds and its children's. */
open class ChainNode {
    @JvmField var owner: ChainNode = this
    @JvmField var child: ChainNode? = null
    @JvmField var kindSet: Int = 0
    @JvmField var aggregateChildKindSet: Int = 0
    @JvmField var coordinator: LayoutCoordinator? = null

    /** Whether the node is attached: it has a coordinator to belong to. */
    val attached: Boolean get() = coordinator != null
}

/** A node that hands its kinds to the chain of nodes that it delegates to. */
open class DelegateNode : ChainNode() {
    @JvmField var node: ChainNode? = null
}

/** A modifier node that draws (kind 4). */
interface DrawNode {
    fun draw(scope: NodeDrawScope)
}

/** The host of a layout node tree: the one draw scope that all its nodes draw with. */
class NodeOwner {
    val sharedDrawScope = NodeDrawScope()
}

/**
 * A layout node's coordinator: its density, its measured size (whole pixels, packed as IntSizes packs
 * them), the last node of its chain (tail), its first draw node and the coordinator that it wraps.
 * drawNodes draws its draw nodes from the first, or when it has none goes on as draw does: draw (Compose's
 * performDraw) hands the canvas on to the coordinator that it wraps.
 */
open class LayoutCoordinator(@JvmField val layoutNode: LayoutNode, @JvmField val density: DensityProvider) : DensityProvider {
    @JvmField var measuredSize: Long = 0L
    @JvmField var tail: ChainNode? = null
    @JvmField var drawHead: DrawNode? = null
    @JvmField var wrapped: LayoutCoordinator? = null

    override fun getDensity(): Float = density.getDensity()
    override fun getFontScale(): Float = density.getFontScale()

    fun getTail(): ChainNode? = tail

    fun drawNodes(canvas: DrawCanvas) {
        val head = drawHead
        if (head == null) {
            draw(canvas)
        } else {
            EncoderUtils.requireOwner(layoutNode).sharedDrawScope.drawNode(canvas, SizeConversions.toSize(measuredSize), this, head)
        }
    }

    open fun draw(canvas: DrawCanvas) {
        wrapped?.drawNodes(canvas)
    }
}
