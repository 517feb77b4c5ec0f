package unnamed

/** String joins. */
object StringConcat {
    /** The two parts with the separator between them. */
    @JvmStatic
    fun join(separator: Char, first: String, second: String): String = first + separator + second
}
