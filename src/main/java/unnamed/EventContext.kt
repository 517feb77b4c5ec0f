package unnamed

/** Collects the issues that validation reports, in the order they come. */
class EventContext {
    private val collected = ArrayList<ValidationIssue>()

    fun addIssues(issues: List<ValidationIssue>) {
        collected.addAll(issues)
    }

    /** The issues reported so far. */
    fun issues(): List<ValidationIssue> = ArrayList(collected)
}
