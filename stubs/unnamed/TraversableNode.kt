// Stands in for Compose's traversable modifier node: a node in a layout node's chain that a tree
// walk finds by its traverse key.
package unnamed

interface TraversableNode {
    /** The chain node that this traversable node is. */
    val node: ChainNode

    /** The key that a walk looks for. */
    fun traverseKey(): Any?
}
