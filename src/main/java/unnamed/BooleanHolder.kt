/*
 * JvmField makes the flag a plain public field for Java callers.
 */
package unnamed

/** A flag that a callback sets for its caller to read afterwards. */
class BooleanHolder {
    @JvmField var value: Boolean = false
}
