// Stands in for Compose runtime's slot table parts under the names that MediaUtils' group walks use, over the
// slot table GroupSlotTable (CompositionSlots.kt): its reader (GroupReader: SlotReader), its writer (ItemsSource:
// SlotWriter, here without a gap, so a group's address is its index), a writer's marker offset (MarkerOffset), a
// composition context (CompositionRef), the key object of a reference group (CompositionKeys.reference) and the
// slot value that holds a composition context (ReferenceHolder).
// A group's anchor is its index, since groups do not move here.
package unnamed

class GroupReader(@JvmField val table: GroupSlotTable) {
    @JvmField val groups: IntArray = table.groups

    fun groupKey(index: Int): Int = table.keyAt(index)

    fun hasObjectKey(index: Int): Boolean = groups[index * 5 + 1] and OBJECT_KEY_BIT != 0

    /** The object key: the slot after the node slot, when the group has one. */
    fun objectKey(index: Int, groups: IntArray): Any? {
        val info = groups[index * 5 + 1]
        if (info and OBJECT_KEY_BIT == 0) return null
        return table.slots[groups[index * 5 + 4] + Integer.bitCount(info ushr 30)]
    }

    /** The slot at slotIndex of the group's own slots (after its node, object key and aux slots). */
    fun slotAt(index: Int, slotIndex: Int): Any? {
        val start = groups[index * 5 + 4] + Integer.bitCount(groups[index * 5 + 1] ushr 28)
        val end = if (index + 1 < table.groupsSize) groups[(index + 1) * 5 + 4] else table.slotsSize
        val at = start + slotIndex
        return if (at < end) table.slots[at] else ComposerEmpty.marker
    }

    fun containsMark(index: Int): Boolean = groups[index * 5 + 1] and CONTAINS_MARK_BIT != 0

    fun parentOf(index: Int): Int = groups[index * 5 + 2]

    fun anchorAt(index: Int): Any = index

    companion object {
        const val OBJECT_KEY_BIT = 1 shl 29
        const val CONTAINS_MARK_BIT = 1 shl 26
    }
}

class MarkerOffset(@JvmField val offset: Int)

class ItemsSource(@JvmField val table: GroupSlotTable) {
    @JvmField var closed: Boolean = false
    /** The group being written in, or -1 at the root. */
    @JvmField var currentParent: Int = -1
    @JvmField val groups: IntArray = table.groups
    /** Marker offsets by group index. */
    @JvmField var markerMap: MutableMap<Int, MarkerOffset>? = null
    /** The source information maps the writer takes from its table. */
    @JvmField var sourceInfoMap: HashMap<Any?, Any?>? = null
    @JvmField var calledByMap: HashMap<Any?, Any?>? = null

    val slotsSize: Int get() = table.slotsSize

    fun groupCount(): Int = table.groupsSize

    fun groupAddress(index: Int): Int = index

    fun dataIndex(address: Int, groups: IntArray): Int = groups[address * 5 + 4]

    fun parentOf(index: Int, groups: IntArray): Int = groups[index * 5 + 2]

    fun groupKeyAt(index: Int): Int = table.keyAt(index)

    fun anchorAt(index: Int): Any = index
}

/** A composition context. */
open class CompositionRef

object CompositionKeys {
    /** The object key of a group that holds a composition context. */
    @JvmField val reference: Any = Any()
}

class ReferenceHolder(@JvmField val owner: CompositionRef)
