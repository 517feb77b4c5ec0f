/*
 * Throws IllegalStateException; the Nothing return type lets a call stand in place of any
 * expression.
 */
package unnamed

/**
 * Throws the errors of failed state checks.
 */
object ErrorUtils {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
