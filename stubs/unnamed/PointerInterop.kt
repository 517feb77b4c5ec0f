// Stands in for the Compose parts that a pointer interop filter works with: a pointer event (its
// changes and the internal event that keeps the Android motion event it came from), a pointer
// change that can be consumed, the layout coordinates that give a layout's offset in the root and its size,
// the zero offset, and the filter's state (the view's touch handler and whether the view asked
// not to be intercepted). Plain: each keeps and returns what it is given.
package unnamed

import android.view.MotionEvent

/** Offset's companion under the short name: the zero offset, packed. */
object Size {
    @JvmField
    val ZERO: Long = OffsetPacking.pack(0f, 0f)

    @JvmStatic
    fun x(packed: Long): Float = Offset.xOf(packed)

    @JvmStatic
    fun y(packed: Long): Float = Offset.yOf(packed)
}

/** One pointer's change in an event; consuming it marks it handled. */
class LayoutItem {
    private var handled = false

    fun isHandled(): Boolean = handled

    fun markHandled() {
        handled = true
    }
}

/** The internal event behind a pointer event: its motion event, and whether moves stay unconsumed. */
class PointerEventOwner(@JvmField val motionEvent: MotionEvent?) {
    @JvmField
    var isActive: Boolean = false
}

/** A pointer event: its changes and its internal event. */
class PointerEventList(private val changes: List<LayoutItem>, private val owner: PointerEventOwner?) : ListSource {
    override fun getItems(): List<*> = changes

    override fun getChanges(): List<LayoutItem> = changes

    override fun getOwner(): PointerEventOwner? = owner
}

/** A layout's coordinates: its position in the root, packed as an offset, and its size (packed). */
class LayoutCoordinatesHolder(@JvmField val rootPosition: Long, private val packedSize: Long) {
    fun size(): Long = packedSize

    /** The offset in the root of the local offset given. */
    fun toWindowOffset(local: Long): Long = OffsetPacking.pack(
        Offset.xOf(rootPosition) + Offset.xOf(local),
        Offset.yOf(rootPosition) + Offset.yOf(local)
    )
}

/** A pointer interop filter's state: the view's touch handler, and the view's disallow request. */
class LayoutTracker(private val onTouchEvent: (MotionEvent) -> Boolean) {
    @JvmField
    var isDisallowed: Boolean = false

    fun onTouchEvent(event: MotionEvent): Boolean = onTouchEvent.invoke(event)
}
