// Stands in for Compose's Composer.Empty under the name that the native ad controls use: the same marker as
// ComposerEmpty's.
package unnamed

object EmptySlot {
    @JvmField val marker: Any = ComposerEmpty.marker
}
