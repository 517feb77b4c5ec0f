// Stands in for Compose's BiasAlignment and its one-axis forms BiasAlignment.Horizontal and
// BiasAlignment.Vertical, under the short names mz, lz and kz that the fragments use.
package unnamed

/** A place in a box given by its two biases, usable wherever a box alignment is taken. */
class mz(horizontalBias: Float, verticalBias: Float) : BoxAlignment(horizontalBias, verticalBias)

/** A place along the horizontal axis only. */
class lz(@JvmField val bias: Float)

/** A place along the vertical axis only. */
class kz(@JvmField val bias: Float)
