/*
 * A mutable builder whose flags byte records which of pid, importance and sameUid have been given.
 * build checks flags and the name, then creates a ProcessInfoBase with sameUid as its last
 * argument.
 */
package unnamed

/**
 * Builds a ProcessInfo. Setting pid, importance and sameUid sets bits 1, 2 and 4 of flags; build
 * needs all three and a process name.
 */
class ProcessInfoBasicBuilder {
    @JvmField
    var processName: String? = null

    @JvmField
    var pid = 0

    @JvmField
    var importance = 0

    @JvmField
    var sameUid = false

    @JvmField
    var flags: Byte = 0

    fun build(): ProcessInfo {
        val name = processName
        // flags must be exactly 7 (bits 1, 2 and 4). For example, flags 5 with a name set throws
        // "Missing required properties: importance".
        if (flags.toInt() != 7 || name == null) {
            val missing = StringBuilder()
            if (name == null) missing.append(" processName")
            if (flags.toInt() and 1 == 0) missing.append(" pid")
            if (flags.toInt() and 2 == 0) missing.append(" importance")
            if (flags.toInt() and 4 == 0) missing.append(" sameUid")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ProcessInfoBase(pid, importance, name, sameUid)
    }
}
