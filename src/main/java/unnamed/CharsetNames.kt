/*
 * Gives a charset's canonical name, as Charset.name() returns it.
 */
package unnamed

import java.nio.charset.Charset

/** The names that charsets go under in headers. */
object CharsetNames {
    @JvmStatic
    fun nameOf(charset: Charset): String = charset.name()
}
