package unnamed

/** A mutable copy of the map, its entries in the map's order. */
fun toMutableMap(map: Map<*, *>): MutableMap<Any?, Any?> = LinkedHashMap(map)

/** Map helpers. */
object MapUtils {
    /** A new empty map that keeps whatever is put into it. */
    @JvmStatic
    fun newMap(): MutableMap<Any?, Any?> = HashMap()
}
