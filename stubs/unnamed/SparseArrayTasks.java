// Stand-in for Compose's content capture translation step (androidx.compose.ui, not served): apply puts the translated texts
// of the responses on the semantics nodes of their ids; the stand-in manager has no semantics nodes, so it does nothing.
package unnamed;

import android.util.LongSparseArray;

public final class SparseArrayTasks {
    private SparseArrayTasks() {
    }

    public static void apply(SparseArrayTarget target, LongSparseArray responses) {
    }
}
