/*
 * The base outcome holds a read-only view of the issue list; validity means only that the list is
 * empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What validating event data found: the issues noted while cleaning it (empty when none). Its
 * kinds: ValidOutcome, InvalidOutcome (cleaned, with issues) and EventData (given up, with a reason).
 */
public class ValidationOutcome {
    public final List<ValidationIssue> problems;

    public ValidationOutcome(List<ValidationIssue> problems) {
        // The list is wrapped, not copied: changes the caller makes to its list still show here,
        // but nothing can change it through this outcome.
        this.problems = Collections.unmodifiableList(problems);
    }

    /** The issues found, in the order they were noted. */
    public List<ValidationIssue> issues() {
        return problems;
    }

    public boolean isValid() {
        return problems.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Equality requires the exact same class, so a ValidOutcome never equals a plain
        // ValidationOutcome, even when both have empty lists.
        return other != null && other.getClass() == getClass() && problems.equals(((ValidationOutcome) other).problems);
    }

    @Override
    public int hashCode() {
        return problems.hashCode();
    }

    @Override
    public String toString() {
        return "ValidationOutcome(problems=" + problems + ")";
    }
}
