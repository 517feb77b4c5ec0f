package unnamed

/**
 * Text layout helpers.
 */
object TextFormat {
    /** The text without its first and last blank lines and without the indent its lines share. */
    @JvmStatic
    fun unindent(text: String): String = text.trimIndent()
}
