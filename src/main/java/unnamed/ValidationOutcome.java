package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What validating event data found: the problems noted while cleaning it (empty when none).
 */
public final class ValidationOutcome {
    public final List<String> problems;

    public ValidationOutcome(List<String> problems) {
        this.problems = Collections.unmodifiableList(problems);
    }

    public boolean isValid() {
        return problems.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValidationOutcome && problems.equals(((ValidationOutcome) other).problems);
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
