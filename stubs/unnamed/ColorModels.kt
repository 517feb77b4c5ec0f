// Stands in for Compose's ColorModel: a colour model packed as its component count (high 32 bits) and its id
// (low 32 bits), two models being equal when their packed values are.
package unnamed

object ColorModels {
    @JvmField val rgb: Long = (3L shl 32) or 0L
    @JvmField val lab: Long = (3L shl 32) or 2L

    @JvmStatic
    fun modelEquals(model: Long, other: Long): Boolean = model == other
}
