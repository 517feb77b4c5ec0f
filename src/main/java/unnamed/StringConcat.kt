package unnamed

/** String joins. */
object StringConcat {
    /** The two parts with the separator between them. */
    @JvmStatic
    fun join(separator: Char, first: String, second: String): String = first + separator + second

    /** Finishes the builder with the last part, then the second, then the first; returns the whole text. */
    @JvmStatic
    fun concatParts(first: String?, second: String?, builder: StringBuilder, last: String?): String =
        StringHelpers.appendWithPrefix(last, second, builder, first)
}
