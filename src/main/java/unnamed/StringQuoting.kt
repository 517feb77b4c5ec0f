/*
 * Writes strings into a builder in JSON's quoted form.
 */
package unnamed

/** JSON string text. */
object StringQuoting {
    /** Writes the value as a JSON string: in quotes, with quotes, backslashes and control characters escaped. */
    @JvmStatic
    fun printQuoted(value: String, builder: StringBuilder) {
        // JsonPrimitive's toString renders the quoted, escaped text.
        builder.append(kotlinx.serialization.json.JsonPrimitive(value).toString())
    }
}
