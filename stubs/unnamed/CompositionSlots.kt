// Stands in for Compose's runtime slot table and its reader (groups of five ints: key, group info,
// parent, size, data anchor; a node bit in the group info; the group's slots from its data anchor;
// the reader's place: its current group, the group that holds it and that group's end),
// a composition context's composer with its stack-trace parts, and the remember holder that wraps
// a remembered value.
package unnamed

class CompositionContextHolder(@JvmField val composer: SlotComposer)

class SlotComposer(
    @JvmField val slotTable: GroupSlotTable,
    @JvmField var stackTraceEnabled: Boolean,
    private val parentTrace: List<Any?> = emptyList(),
) {
    /** Where this composition sits in its parent composition, innermost first. */
    fun parentStackTrace(): List<Any?> = parentTrace
}

class GroupSlotTable(
    @JvmField val groups: IntArray,
    @JvmField val groupsSize: Int,
    @JvmField val slots: Array<Any?>,
    @JvmField val slotsSize: Int,
) {
    @JvmField var readers = 0
    /** The source information of groups, and which group called which, once collection is switched on. */
    @JvmField var sourceInfoMap: HashMap<Any?, Any?>? = null
    @JvmField var calledByMap: HashMap<Any?, Any?>? = null

    /** Switches on the collection of source information: the two maps are made if they are not there yet. */
    fun collectSourceInfo() {
        if (sourceInfoMap == null) sourceInfoMap = HashMap()
        if (calledByMap == null) calledByMap = HashMap()
    }

    fun keyAt(index: Int): Int = groups[index * 5]

    fun openReader(): GroupSlotReader {
        readers++
        return GroupSlotReader(this)
    }
}

class GroupSlotReader(private val table: GroupSlotTable) {
    @JvmField val groups: IntArray = table.groups
    @JvmField val groupsSize: Int = table.groupsSize
    @JvmField val slotsSize: Int = table.slotsSize
    private var closed = false

    /** The group the reader is at, the end of the group that holds it, and that group (-1: the table). */
    @JvmField var currentGroup = 0
    @JvmField var groupEnd = groupsSize
    @JvmField var parentGroup = -1

    /** Moves past the current group and all that it holds. */
    fun skipGroup() {
        currentGroup += groups[currentGroup * 5 + 3]
    }

    /** Leaves the group that holds the reader: the reader is then in that group's parent. */
    fun endGroup() {
        val parent = if (parentGroup < 0) -1 else parent(parentGroup)
        parentGroup = parent
        groupEnd = if (parent < 0) groupsSize else parent + groups[parent * 5 + 3]
    }

    fun isNode(group: Int): Boolean = groups[group * 5 + 1] and NODE_BIT != 0

    fun node(group: Int): Any? = if (isNode(group)) table.slots[groups[group * 5 + 4]] else null

    fun slot(group: Int, index: Int): Any? = table.slots[SlotTableSupport.slotsStart(group, groups) + index]

    fun parent(group: Int): Int = groups[group * 5 + 2]

    fun key(group: Int): Int = groups[group * 5]

    fun close() {
        if (!closed) {
            closed = true
            table.readers--
        }
    }

    companion object {
        const val NODE_BIT = 0x40000000
    }
}

/** The object that remember keeps for a remembered value. */
class RememberedValueHolder(@JvmField val wrapped: Any?)

/** A found value: its group, and its slot in the group (null for the group's node). */
data class SlotLocation(@JvmField val group: Int, @JvmField val dataIndex: Int?)

object SlotTableSupport {
    /** Where a group's own slots start: after its node when it has one. */
    @JvmStatic
    fun slotsStart(group: Int, groups: IntArray): Int =
        groups[group * 5 + 4] + if (groups[group * 5 + 1] and GroupSlotReader.NODE_BIT != 0) 1 else 0
}

object StackTraceSupport {
    /** The found place, then each group that holds it, out to the root: (key, group, slot). */
    @JvmStatic
    fun buildTrace(reader: GroupSlotReader, group: Int, dataIndex: Int?): List<Any?> {
        val trace = ArrayList<Any?>()
        var current = group
        var index = dataIndex
        while (current >= 0) {
            trace.add(Triple(reader.key(current), current, index))
            current = reader.parent(current)
            index = null
        }
        return trace
    }
}
