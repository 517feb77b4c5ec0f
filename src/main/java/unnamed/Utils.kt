package unnamed

/** Small text helpers. */
object Utils {
    /** The parts joined by [separator], e.g. '_' with "42" and "2024-01-02" gives "42_2024-01-02". */
    @JvmStatic
    fun concat(separator: Char, vararg parts: String?): String = parts.joinToString(separator.toString())
}
