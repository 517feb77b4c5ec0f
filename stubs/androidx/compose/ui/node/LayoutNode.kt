// Stands in for Compose's LayoutNode as its draw scope and node walks read it: its layout direction,
// the owner (the view that hosts the composition) that it is attached to, none until it is attached,
// its child layout nodes in order and the first node of its modifier chain. As the UI applier edits
// it (under the shrunk names): f its tracked children, i its parent, j the host view that it is
// attached to, e its count of virtual children, b_3 whether it is virtual, y its layout delegate;
// A and v do nothing here and t asks the host view for a layout, z detaches a removed child, b attaches
// it to a host view and g prints its tree. semanticsId tells its semantics node, one id for each layout node.
package androidx.compose.ui.node

import unnamed.ChainNode
import unnamed.ChangeCallback
import unnamed.GestureView
import unnamed.LayoutDir
import unnamed.NodeOwner
import unnamed.Notifier

class LayoutNode {
    @JvmField var layoutDirection: LayoutDir = LayoutDir.Ltr
    @JvmField var owner: NodeOwner? = null
    @JvmField val children = ArrayList<LayoutNode>()
    @JvmField var head: ChainNode? = null
    @JvmField val semanticsId = unnamed.SemanticsIds.lastId.incrementAndGet()

    /** Its children's vector. */
    @JvmField val f = Notifier().also { notifier -> notifier.onChanged = ChangeCallback {} }
    @JvmField var i: LayoutNode? = null
    @JvmField var j: GestureView? = null
    @JvmField var e = 0
    @JvmField var b_3 = false
    @JvmField val y = LayoutDelegate()

    /** Whether it is attached: it has an owner. */
    fun isAttached(): Boolean = owner != null

    fun A() {
    }

    fun v() {
    }

    fun t() {
        j?.requestLayout()
    }

    /** Attaches this node and its children to the host view. */
    fun b(view: GestureView) {
        j = view
        for (index in 0 until f.vector.size) (f.vector.content[index] as LayoutNode).b(view)
    }

    /** A child was removed: it is detached from the host view and from this node. */
    fun z(child: LayoutNode) {
        if (j != null) child.detach()
        child.i = null
        if (child.b_3) e--
        A()
        v()
    }

    private fun detach() {
        j = null
        for (index in 0 until f.vector.size) (f.vector.content[index] as LayoutNode).detach()
    }

    /** The tree under this node, one node a line, indented by depth. */
    fun g(depth: Int): String {
        val text = StringBuilder()
        repeat(depth) { text.append("  ") }
        text.append("|-").append(toString()).append('\n')
        for (index in 0 until f.vector.size) text.append((f.vector.content[index] as LayoutNode).g(depth + 1))
        return if (depth == 0) text.substring(0, text.length - 1) else text.toString()
    }

    /** The node's layout state: count is how many of its children read their coordinates while placed. */
    class LayoutDelegate {
        @JvmField var count = 0

        fun setCount(value: Int) {
            count = value
        }
    }
}
