// Stands in for Compose's ComposeUiNode companion: the layout node's constructor and the setters of its
// measure policy, composition locals and compound key hash, on a plain node that only keeps them (with its
// density, layout direction and view configuration, which NodeSetters sets).
package unnamed

object UiNodeSetters {
    class Node {
        @JvmField var policy: Any? = null
        @JvmField var locals: Any? = null
        @JvmField var keyHash: Int = 0
        @JvmField var modifier: UiModifier? = null
        @JvmField var density: Any? = null
        @JvmField var direction: Any? = null
        @JvmField var viewConfig: Any? = null
        @JvmField val children = ArrayList<Node>()
    }

    @JvmField val factory: () -> Node = { Node() }
    @JvmField val setPolicy: (Node, Any?) -> Unit = { node, value -> node.policy = value }
    @JvmField val setLocals: (Node, Any?) -> Unit = { node, value -> node.locals = value }
    @JvmField val setKeyHash: (Node, Any?) -> Unit = { node, value -> node.keyHash = value as Int }
}
