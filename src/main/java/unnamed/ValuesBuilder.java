/*
 * A contract only: each name maps to a list of values, and isCaseInsensitive tells callers whether
 * name matching ignores case.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Builds names with several values each: values appended by name, read back by name, every name
 * and every entry.
 */
public interface ValuesBuilder {
    boolean isCaseInsensitive();

    Set entries();

    void clear();

    boolean contains(String name);

    void appendAll(String name, Iterable values);

    boolean isEmpty();

    List getAll(String name);

    Set names();
}
