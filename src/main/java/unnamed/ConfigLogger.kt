/*
 * Static forwards to Logger2, so Java callers can log without the object instance; the throwable
 * may be null.
 */
package unnamed

/** The product config's log lines, through the messaging SDK's logger. */
object ConfigLogger {
    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        Logger2.w(tag, message, error)
    }

    @JvmStatic
    fun verbose(tag: String, message: String) {
        Logger2.v(tag, message)
    }
}
