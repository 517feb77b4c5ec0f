/*
 * The raw Set leaves element types unchecked, so callers cast each component.
 */
package unnamed;

import java.util.Set;

/**
 * The components that a factory may ask for: every registered component of a type (with its
 * qualifier), as a set.
 */
public interface SessionInput {
    Set setOf(ClassPair type);
}
