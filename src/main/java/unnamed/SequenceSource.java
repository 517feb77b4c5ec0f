/*
 * The raw Sequence types leave element types unchecked at these call sites.
 */
package unnamed;

import kotlin.sequences.Sequence;

/**
 * A sequence that can drop or take a number of its first elements without stacking another
 * sequence on top of it.
 */
public interface SequenceSource {
    Sequence drop(int n);

    Sequence take(int n);
}
