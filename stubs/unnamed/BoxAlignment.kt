// Stands in for Compose's BiasAlignment: a place in a box, from -1 (start, top) to 1 (end, bottom) on each axis.
package unnamed

/**
 * Equal only to itself, unlike Compose's data class BiasAlignment.
 */
open class BoxAlignment(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float) {
    override fun toString(): String = "BoxAlignment($horizontalBias, $verticalBias)"
}
