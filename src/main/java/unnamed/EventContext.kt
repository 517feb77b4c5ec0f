/*
 * Gathers validation issues in the order they arrive and, separately, header lines that build
 * turns into a HeaderBlock; the two uses share no state.
 */
package unnamed

/** Collects the issues that validation reports, in the order they come; or the lines of a header block. */
class EventContext {
    private val collected = ArrayList<ValidationIssue>()

    fun addIssues(issues: List<ValidationIssue>) {
        collected.addAll(issues)
    }

    /** The issues reported so far. */
    fun issues(): List<ValidationIssue> = ArrayList(collected)

    /** The header fields added so far (the header block builder role). */
    private val headerFields = HeaderMap()

    /**
     * Adds a header line "name: value", the value trimmed; a line without a colon after its first
     * character (or one that starts with it) has an empty name.
     */
    fun addLine(line: String) {
        // The search starts at index 1 so that a leading colon belongs to the name: ":path: /a"
        // gives name ":path" and value "/a", and "Host: x" gives Host and x.
        val index = line.indexOf(':', 1)
        when {
            index != -1 -> headerFields.appendAll(line.substring(0, index), listOf(line.substring(index + 1).trim()))
            // Reached only when there is no later colon: ":x" gives an empty name and the value x.
            line.startsWith(":") -> headerFields.appendAll("", listOf(line.substring(1).trim()))
            else -> headerFields.appendAll("", listOf(line.trim()))
        }
    }

    /** The header block of the lines added so far. */
    fun build(): HeaderBlock {
        val fields = HeaderMap()
        for ((name, values) in headerFields.values) fields.appendAll(name, values)
        return HeaderBlock(fields)
    }
}
