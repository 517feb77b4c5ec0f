// Stands in for Compose's semantics tree as its accessibility delegate reads it (Compose is not served): the keys of
// semantics properties and actions, a node's configuration (its properties by key), the node with its layout node,
// id and children, the owner that holds the root node, a node's snapshot from the last pass, the role, annotated
// text, a labeled action, a scroll observation scope, the id set of the panes on screen and the snapshot observer.
// Only the members the runnable dispatcher's semantics pass calls. Nothing merges descendants' configurations here:
// a node's config() is its own.
package unnamed

import androidx.compose.ui.node.LayoutNode

/** The key of one semantics property or action; keys are compared by identity. */
class SemanticsKey

/** The semantics property keys that the semantics pass reads. */
object SemanticsKeys {
    @JvmField val text = SemanticsKey()
    @JvmField val editableText = SemanticsKey()
    @JvmField val textSelectionRange = SemanticsKey()
    @JvmField val composition = SemanticsKey()
    @JvmField val contentDescription = SemanticsKey()
    @JvmField val stateDescription = SemanticsKey()
    @JvmField val toggleState = SemanticsKey()
    @JvmField val progressState = SemanticsKey()
    @JvmField val selected = SemanticsKey()
    @JvmField val focused = SemanticsKey()
    @JvmField val role = SemanticsKey()
    @JvmField val paneTitle = SemanticsKey()
    @JvmField val horizontalScrollRange = SemanticsKey()
    @JvmField val verticalScrollRange = SemanticsKey()
}

/** The semantics action keys that the semantics pass reads. */
object SemanticsActionKeys {
    @JvmField val setText = SemanticsKey()
    @JvmField val customActions = SemanticsKey()
}

/** A node's semantics properties by key, in the order they were set. */
class SemanticsConfig : Iterable<Map.Entry<SemanticsKey, Any?>> {
    @JvmField val props = LinkedHashMap<SemanticsKey, Any?>()

    /** The property's value; a key the configuration lacks throws. */
    fun getOrThrow(key: SemanticsKey): Any? {
        if (!props.containsKey(key)) {
            throw IllegalStateException()
        }
        return props[key]
    }

    override fun iterator(): Iterator<Map.Entry<SemanticsKey, Any?>> = props.entries.iterator()
}

object SemanticsConfigs {
    /** The property's value, null when the configuration lacks the key. */
    @JvmStatic
    fun getOrNull(config: SemanticsConfig, key: SemanticsKey): Any? = config.props[key]
}

/** A semantics node: its layout node (whose semantics id is its id), its own configuration and its child nodes. */
class SemanticsNode(
    @JvmField val outerNode: Any?,
    @JvmField val mergingEnabled: Boolean,
    @JvmField val layoutNode: LayoutNode,
    @JvmField val unmergedConfig: SemanticsConfig
) {
    @JvmField val id = layoutNode.semanticsId
    @JvmField val children = ArrayList<SemanticsNode>()

    fun config(): SemanticsConfig = unmergedConfig
}

/** A node of the current tree, as the delegate lists them by id. */
class SemanticsNodeEntry(@JvmField val node: SemanticsNode)

/** Holds the root of the semantics tree. */
class SemanticsOwner(@JvmField val rootNode: SemanticsNode) {
    fun unmergedRootNode(): SemanticsNode = rootNode
}

/** A node as the last pass saw it: its configuration. */
class SemanticsNodeSnapshot(@JvmField val node: SemanticsNode, currentNodes: Map<Int, SemanticsNodeEntry>) {
    @JvmField val config = node.unmergedConfig
}

/** A node's role (its value tells which one). */
class NodeRole(@JvmField val value: Int)

/** Annotated text: its plain text, compared by text. */
class RichText(@JvmField val text: String) : CharSequence {
    override val length: Int get() = text.length

    override fun get(index: Int): Char = text[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = text.subSequence(startIndex, endIndex)

    override fun equals(other: Any?): Boolean = other is RichText && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}

/** An accessibility action with its label. */
class LabeledAction(@JvmField val label: String?, @JvmField val action: Any?)

/** The scroll observation of one node, kept in the list of all such scopes, with the node's latest scroll ranges. */
class ScrollObservationScope(@JvmField val semanticsNodeId: Int, @JvmField val allScopes: List<ScrollObservationScope>) {
    @JvmField var horizontalScrollAxisRange: Any? = null
    @JvmField var verticalScrollAxisRange: Any? = null
}

/** The block observed for a scroll scope. Nothing describes what it reads, so it does nothing here. */
class ScrollObservationCallback(
    @JvmField val scope: ScrollObservationScope,
    @JvmField val delegate: SemanticsAccessibilityDelegate
) : () -> Unit {
    override fun invoke() {
    }
}

/** Observes the state reads of a block for a target. Nothing here tracks state, so the block just runs. */
class SnapshotObserver {
    fun <T> observeReads(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        block()
    }
}

/** A set of ids kept in an array: count of them in items. */
class IdArraySet(capacity: Int) {
    @JvmField var items = arrayOfNulls<Any?>(capacity)
    @JvmField var count = 0

    /** Adds the id unless it is there already; true when it was added. */
    fun add(item: Any?): Boolean {
        if (indexOf(item) >= 0) {
            return false
        }
        if (count == items.size) {
            items = items.copyOf(maxOf(4, count * 2))
        }
        items[count++] = item
        return true
    }

    /** Removes the id; true when it was there. */
    fun remove(item: Any?): Boolean {
        val index = indexOf(item)
        if (index < 0) {
            return false
        }
        System.arraycopy(items, index + 1, items, index, count - index - 1)
        items[--count] = null
        return true
    }

    private fun indexOf(item: Any?): Int {
        for (i in 0 until count) {
            if (items[i] == item) {
                return i
            }
        }
        return -1
    }
}

/** Walks the ids of an IdArraySet in order. */
class IdArraySetIterator(@JvmField val set: IdArraySet) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < set.count

    override fun next(): Any? = set.items[index++]
}
