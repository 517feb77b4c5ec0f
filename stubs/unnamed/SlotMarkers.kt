// Stands in for Compose's Composer.Empty under the name that the web-view ad views use: the same marker as
// ComposerEmpty's.
package unnamed

object SlotMarkers {
    @JvmField val EMPTY: EmptySlot = EmptySlot
}
