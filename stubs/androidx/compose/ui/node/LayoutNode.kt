// Stands in for Compose's LayoutNode as its draw scope and node walks read it: its layout direction,
// the owner (the view that hosts the composition) that it is attached to, none until it is attached,
// its child layout nodes in order and the first node of its modifier chain.
package androidx.compose.ui.node

import unnamed.ChainNode
import unnamed.LayoutDir
import unnamed.NodeOwner

class LayoutNode {
    @JvmField var layoutDirection: LayoutDir = LayoutDir.Ltr
    @JvmField var owner: NodeOwner? = null
    @JvmField val children = ArrayList<LayoutNode>()
    @JvmField var head: ChainNode? = null
}
