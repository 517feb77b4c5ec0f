// Stands in for Compose's Composer.Empty under the name that the native ad controls use: the marker itself (also
// ComposerEmpty's and SlotMarkers').
package unnamed

object EmptySlot {
    @JvmField val marker: Any = this
}
