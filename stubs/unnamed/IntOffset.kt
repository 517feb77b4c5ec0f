// Stands in for Compose's integer offset: x in the high 32 bits and y in the low 32 bits of one Long;
// format writes it as Compose prints it, "(x, y)".
package unnamed

class IntOffset(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun format(packed: Long): String = "(" + (packed shr 32).toInt() + ", " + (packed and 0xffffffffL).toInt() + ")"
    }
}
