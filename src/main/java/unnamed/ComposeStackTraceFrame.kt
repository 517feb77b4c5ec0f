/*
 * Pairs an optional source info with an optional group offset, and compares and hashes instances
 * by both fields.
 */
package unnamed

class ComposeStackTraceFrame(
    val sourceInfo: SourceInfo?,
    val groupOffset: Int?
) {

    override fun toString(): String =
        "ComposeStackTraceFrame(sourceInfo=$sourceInfo, groupOffset=$groupOffset)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeStackTraceFrame) return false

        if (sourceInfo != other.sourceInfo) return false
        if (groupOffset != other.groupOffset) return false

        return true
    }

    /**
     * A null field hashes as 0, so a null offset and an offset of 0 give the same hash, while
     * equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = sourceInfo?.hashCode() ?: 0
        result = 31 * result + (groupOffset ?: 0)
        return result
    }
}
