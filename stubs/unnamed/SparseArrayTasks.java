// Stand-in for Compose's translation step (androidx.compose.ui, not served), given the view's accessibility delegate: apply puts
// the translated texts of the responses on the semantics nodes of their ids through their text-substitution action; no
// stand-in semantics key is that action, so it does nothing.
package unnamed;

import android.util.LongSparseArray;

public final class SparseArrayTasks {
    private SparseArrayTasks() {
    }

    public static void apply(SemanticsAccessibilityDelegate target, LongSparseArray responses) {
    }
}
