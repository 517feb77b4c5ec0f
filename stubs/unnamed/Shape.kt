// Stands in for Compose's Shape: the outline of a control, here a rounded rectangle with its corner size in dp.
package unnamed

class Shape(@JvmField val cornerSize: Float) {
    override fun toString(): String = "RoundedCorner($cornerSize)"
}
