/*
 * Duplicates are judged by equals and hashCode. The set is public and is never cleared here.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the values read while it observes, each once, in the order first read.
 */
public final class ValueConsumer {
    public final Set<Object> values = new LinkedHashSet<>();

    public void accept(Object value) {
        values.add(value);
    }
}
