/*
 * Holds the Transformer that d.g returns for a PackedSize of 0L.
 */
package unnamed;

public final class MutableHolder {
    public final Transformer state = androidx.compose.runtime.d.g(new PackedSize(0L));
}
