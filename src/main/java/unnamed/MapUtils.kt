package unnamed

/** Map helpers. */
object MapUtils {
    /** A new empty map that keeps whatever is put into it. */
    @JvmStatic
    fun newMap(): MutableMap<Any?, Any?> = HashMap()
}
