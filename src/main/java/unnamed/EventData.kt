/*
 * Carries a validation abort by value: equals and hashCode both use the reason and the issue list,
 * so the same issues with a different reason compare unequal.
 */
package unnamed

/** Validation gave up (for reason): what was validated is dropped, with the issues found. */
class EventData(issues: List<ValidationIssue>, @JvmField val reason: EventDataConstants) : ValidationOutcome(issues) {
    override fun equals(other: Any?): Boolean =
        other is EventData && reason == other.reason && issues() == other.issues()

    override fun hashCode(): Int = 31 * issues().hashCode() + reason.hashCode()

    override fun toString(): String = "Abort(issues=" + issues() + ", reason=" + reason + ")"
}
