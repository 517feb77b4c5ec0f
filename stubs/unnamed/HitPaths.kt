// Stands in for Compose's pointer input hit paths: the tree of hit nodes (a root parent and one
// node per pointer input modifier, each keeping the pointer ids that hit it), the batch of pointer
// changes that an event brings, and the passes that hand the changes to the modifiers. Plain: a
// node takes the changes of its own pointers; a pointer that is no longer down leaves the paths.
package unnamed

/** A growable list of nodes: its first size entries of content are in use. */
class NodeVector(capacity: Int) {
    @JvmField
    var content: Array<Any?> = arrayOfNulls(maxOf(capacity, 1))

    /** A vector that starts empty over the given array. */
    constructor(content: Array<Any?>) : this(0) {
        this.content = content
    }

    @JvmField
    var size = 0

    fun add(element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }

    fun isNotEmpty(): Boolean = size != 0

    /** Inserts the element at the index, moving the later ones up. */
    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    /** Removes the element at the index, moving the later ones down; returns it. */
    fun removeAt(index: Int): Any? {
        val removed = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }

    fun clear() {
        java.util.Arrays.fill(content, 0, size, null)
        size = 0
    }
}

/** Where a layout sits; the hit paths pass it on to the modifiers' events. */
class LayoutCoords

/** One pointer's change in an event: its id, position and whether it is down. */
class PointerChange(@JvmField val id: Long, @JvmField val x: Float, @JvmField val y: Float, @JvmField val pressed: Boolean)

/** An event's changes by pointer id. */
class PointerChangeMap : LinkedHashMap<Long, PointerChange>()

/** The changes that one event brings. */
class PointerEventBatch(@JvmField val changes: Any)

/** A pointer input modifier: gets the changes of its pointers in each pass (0 initial, 1 main, 2 final). */
interface PointerInputNode {
    fun onPointerEvent(changes: List<PointerChange>, pass: Int)
}

/** The root of the hit paths; its children are the nodes hit first. */
open class HitNodeParent(capacity: Int) {
    @JvmField
    val children = NodeVector(capacity)

    /** Lets each child keep the changes of its pointers; true when some child has any. */
    open fun buildCache(changes: PointerChangeMap, coords: LayoutCoords, event: PointerEventBatch, isInBounds: Boolean): Boolean {
        var changed = false
        for (i in 0 until children.size) {
            if ((children.content[i] as HitNode).buildCache(changes, coords, event, isInBounds)) changed = true
        }
        return changed
    }

    /** Drops the pointers that are no longer down, and the nodes left without pointers. */
    open fun cleanUpHits(event: PointerEventBatch) {
        var i = 0
        while (i < children.size) {
            val child = children.content[i] as HitNode
            child.cleanUpHits(event)
            if (child.pointerIds.isEmpty()) children.removeAt(i) else i++
        }
    }
}

/** A hit node: one modifier on the hit paths and the pointer ids that hit it. */
class HitNode(@JvmField val modifierNode: PointerInputNode) : HitNodeParent(1) {
    @JvmField
    var isMatched = false

    @JvmField
    val pointerIds = LinkedHashSet<Long>()

    private var relevant: List<PointerChange> = emptyList()

    override fun buildCache(changes: PointerChangeMap, coords: LayoutCoords, event: PointerEventBatch, isInBounds: Boolean): Boolean {
        // coords, event and isInBounds are ignored here and each change is kept as it came;
        // Compose's hit nodes use them to turn positions into the modifier's own coordinates and
        // to give hover enter and exit events.
        relevant = pointerIds.mapNotNull { changes[it] }
        val childChanged = super.buildCache(changes, coords, event, isInBounds)
        return relevant.isNotEmpty() || childChanged
    }

    /** The initial pass from the outside in, then the main pass from the inside out. */
    fun dispatchMainPass(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        if (relevant.isEmpty()) return false
        modifierNode.onPointerEvent(relevant, 0)
        for (i in 0 until children.size) (children.content[i] as HitNode).dispatchMainPass(event, isInBounds)
        modifierNode.onPointerEvent(relevant, 1)
        return true
    }

    /** The final pass from the outside in. */
    fun dispatchFinalPass(event: PointerEventBatch): Boolean {
        if (relevant.isEmpty()) return false
        modifierNode.onPointerEvent(relevant, 2)
        for (i in 0 until children.size) (children.content[i] as HitNode).dispatchFinalPass(event)
        return true
    }

    override fun cleanUpHits(event: PointerEventBatch) {
        for (change in relevant) if (!change.pressed) pointerIds.remove(change.id)
        relevant = emptyList()
        isMatched = false
        super.cleanUpHits(event)
    }
}
