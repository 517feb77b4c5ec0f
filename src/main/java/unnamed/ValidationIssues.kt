/*
 * The factory copies the vararg array into a new list, so later writes to the array are not seen.
 */
package unnamed

object ValidationIssues {
    /** The issue of message with the values it names, in order. */
    @JvmStatic
    fun create(message: ValidationMessage, vararg args: String): ValidationIssue =
        ValidationIssue(message, args.toList())
}
