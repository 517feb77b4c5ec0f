// Stands in for the Compose modifier parts and values that the ad views' composables (AppEventsUtils) use under these
// names: Modifier's empty instance (EmptyModifier), Modifier.semantics (SemanticsModifiers), Modifier.pointerInput
// (PointerInput), Modifier.onSizeChanged's element and the empty inspector info (SizeChangedElement,
// InspectableDefaults), Color's values (ColorValues: black backgrounds, the overlay's black and Color.copy(alpha)),
// RectangleShape (RectangleShapes), ContentScale.Fit (ScaleModes.defaultScale),
// TextAlign (TextAlignValue) and Compose's packed and boxed values (IntSize, Dp, the text unit's value).
package unnamed

class EmptyModifier private constructor() {
    companion object {
        @JvmField val INSTANCE: UiModifier = ModifierRoot.empty
        @JvmField val instance: UiModifier = INSTANCE
    }
}

object SemanticsModifiers {
    @JvmStatic
    fun withSemantics(modifier: UiModifier, properties: Function1<*, *>): UiModifier = modifier.with("semantics", properties)
}

object PointerInput {
    @JvmStatic
    fun pointerInput(modifier: UiModifier, key: Any?, handler: Function2<*, *, *>): UiModifier =
        PointerInputs.pointerInput(modifier, key, handler)
}

object InspectableDefaults {
    @JvmField val noInspectorInfo: (Any?) -> Unit = {}
}

class SizeChangedElement(@JvmField val onSizeChanged: Function1<*, *>, @JvmField val inspectorInfo: Any?) :
    UiModifier(listOf(Element("onSizeChanged", listOf(onSizeChanged))))

object ColorValues {
    @JvmField val backgroundColor: Long = Colors.backgroundColor
    @JvmField val overlayColor: Long = Colors.backgroundColor

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Colors.withAlpha(color, alpha)
}

object RectangleShapes {
    @JvmField val fullShape: Any = Shapes.rectangle
}

object ScaleModes {
    /**
     * A string takes the place of ContentScale.Fit, which in Compose is a ContentScale that
     * computes the scale factor.
     */
    @JvmField val defaultScale: Any = "Fit"
}

data class TextAlignValue(@JvmField val value: Int)

/** A boxed IntSize: the packed size. */
typealias BoxedIntSize = PackedSize

/** A Dp, compared by its value. */
data class DpValue(@JvmField val value: Float) : Comparable<DpValue> {
    override fun compareTo(other: DpValue): Int = value.compareTo(other.value)
}

object PackedDp {
    /** The value of a packed text unit or dp (the float in the low 32 bits). */
    @JvmStatic
    fun toDpValue(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}

/** An unsigned int as Compose boxes it: the project's ProgressValue (seconds, read as unsigned). */
typealias UnsignedIntBox = ProgressValue

/** An alignment as the ad controls' parameters name it: a BiasAlignment. */
typealias AlignmentValue = BoxAlignment

/** Padding values as the ad controls' parameters name them. */
typealias ContentPadding = Insets

/** A composable lambda as the ad controls hand it back. */
typealias ComposableLambdaHolder = ComposableBlock
