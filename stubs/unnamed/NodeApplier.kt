// Stands in for Compose's Applier: what applies the composer's changes to a tree of nodes. It
// walks the tree with push (down into a node) and pop (back up to its parent), and inserts, places,
// removes and moves the children of the current node.
package unnamed

interface NodeApplier {
    /** The node whose children the changes are applied to. */
    fun getCurrent(): Any?

    fun push(node: Any?)

    fun pop()

    fun insertTopDown(index: Int, instance: Any?)

    fun placeNode(index: Int, instance: Any?)

    fun removeRange(index: Int, count: Int)

    fun move(fromIndex: Int, toIndex: Int, count: Int)
}
