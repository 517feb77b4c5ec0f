// Stands in for Compose's rememberBoxMeasurePolicy: the box's alignment and whether it passes its minimum size on.
package unnamed

object BoxPolicies {
    class Policy(@JvmField val alignment: BoxAlignment, @JvmField val propagateMinConstraints: Boolean)

    /**
     * New each call; Compose remembers it.
     */
    @JvmStatic
    fun rememberPolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean, composer: UiComposer): Policy =
        Policy(alignment, propagateMinConstraints)
}
