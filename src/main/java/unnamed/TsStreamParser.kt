/*
 * Holds the shared state of a transport stream parse: readers keyed by pid, and a count of program
 * maps still awaited. A reader is installed during construction, before any packet is read.
 */
package unnamed

import android.util.SparseArray

/**
 * A transport stream's section readers by pid. The program association table's reader sits on
 * pid 0 from the start; each program map that it names gets a reader and counts as pending.
 */
class TsStreamParser {
    @JvmField
    val readers = SparseArray<Any?>()

    @JvmField
    var pendingProgramMaps = 0

    init {
        readers.put(0, SectionReader(MultiRoleDelegate(this)))
    }
}
