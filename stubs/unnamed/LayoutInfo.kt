// Stands in for Compose's layout coordinates as a size-change callback gets them: the layout's
// position in the root (a packed offset) and its size (packed, one dimension in each half), and
// the positionInRoot function that reads the position.
package unnamed

class LayoutInfo(@JvmField val rootPosition: Long, private val packedSize: Long) {
    fun size(): Long = packedSize
}

fun positionInRoot(info: LayoutInfo): Long = info.rootPosition
