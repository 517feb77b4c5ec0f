// Stand-in for Compose's content capture manager (androidx.compose.ui, not served), which the translation step is given; the
// project only passes it on.
package unnamed;

public class SparseArrayTarget {
}
