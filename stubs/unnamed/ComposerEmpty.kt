// Stands in for Compose's Composer.Empty: the marker that rememberedValue gives for a slot not yet filled.
package unnamed

object ComposerEmpty {
    @JvmField val marker: Any = EmptySlot
}
