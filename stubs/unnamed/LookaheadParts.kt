// Stands in for Compose's layout-node internals that place a lookahead pass (Compose is not served): the
// layout node's lookahead root (LookaheadNode, LayoutChecks), the measure pass delegate with its outer
// coordinator (MeasureDelegate, Coordinator), the lookahead-capable placeables (LookaheadPart) with their
// placement scopes (PlacingScope) and the owner's scope (PlacementOwner). Placing keeps the position and
// which scope placed it; nothing is drawn.
package unnamed

/** A layout node: its parent, and the lookahead root that it is under (itself when it is one). */
class LookaheadNode(@JvmField val parent: LookaheadNode?, isLookaheadRoot: Boolean) {
    @JvmField val lookaheadRoot: LookaheadNode? = if (isLookaheadRoot) this else parent?.lookaheadRoot
}

object LayoutChecks {
    /** Compose's isOutMostLookaheadRoot: under a lookahead root, with no lookahead root above it. */
    @JvmStatic
    fun isLookaheadRoot(node: LookaheadNode): Boolean = node.lookaheadRoot != null && node.parent?.lookaheadRoot == null
}

/** A placeable that can place its children in its own placement scope. */
open class LookaheadPart(width: Int, height: Int) : Placeable(width, height) {
    @JvmField val placementScope = PlacingScope()
}

/** A node coordinator: the coordinator it wraps, and its lookahead delegate when the node has one. */
open class Coordinator(width: Int, height: Int) : LookaheadPart(width, height) {
    @JvmField var wrapped: Coordinator? = null
    @JvmField var lookaheadDelegate: LookaheadPart? = null

    fun lookahead(): LookaheadPart? = lookaheadDelegate
}

/** A layout node's measure pass delegate: the node and its outermost coordinator. */
class MeasureDelegate(@JvmField val layoutNode: LookaheadNode, private val outer: Coordinator) {
    fun outerCoordinator(): Coordinator = outer
}

/** The owner of the layout tree, whose placement scope places where no coordinator gives one. */
fun interface PlacementOwner {
    fun getPlacementScope(): PlacingScope
}

/** A placement scope that keeps what it placed, in order. */
open class PlacingScope : Placeable.PlacementScope() {
    @JvmField val placed = ArrayList<Placeable>()

    override fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) {
        placed.add(placeable)
        super.place(placeable, x, y, zIndex)
    }

    companion object {
        /** Places the placeable at a packed offset (x in the high 32 bits, y in the low). */
        @JvmStatic
        fun place(scope: PlacingScope, placeable: Placeable, offset: Long) {
            scope.place(placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), 0f)
        }
    }
}
