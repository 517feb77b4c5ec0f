/*
 * Supplies a Set of int arrays from SetUtils.newSet, typed for int[] elements.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class EmptyIntArraySets {
    @NonNull
    public static Set<int[]> emptyIntArraySets() {
        return SetUtils.newSet();
    }
}
