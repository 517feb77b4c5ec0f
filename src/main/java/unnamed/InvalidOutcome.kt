/*
 * toString prints Invalid(issues=...) using the issues() list kept by ValidationOutcome.
 */
package unnamed

/** Validation cleaned what it was given and reports the issues it found doing so. */
class InvalidOutcome(issues: List<ValidationIssue>) : ValidationOutcome(issues) {
    override fun toString(): String = "Invalid(issues=" + issues() + ")"
}
