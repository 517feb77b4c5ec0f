// Stands in for Compose's LayoutNode as its draw scope reads it: its layout direction and the owner (the
// view that hosts the composition) that it is attached to, none until it is attached.
package androidx.compose.ui.node

import unnamed.LayoutDir
import unnamed.NodeOwner

class LayoutNode {
    @JvmField var layoutDirection: LayoutDir = LayoutDir.Ltr
    @JvmField var owner: NodeOwner? = null
}
