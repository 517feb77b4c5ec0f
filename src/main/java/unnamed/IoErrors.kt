/*
 * Two JvmStatic helpers for Java callers: fail builds an IOException from the message for
 * Assertions2.rethrow, and endOfInput defers to Assertions2.throwEndOfInput.
 */
package unnamed

import java.io.IOException

/**
 * Throws the I/O errors of readers whose callers declare none.
 */
object IoErrors {
    /** Throws IOException with the message. */
    @JvmStatic
    fun fail(message: String) {
        throw Assertions2.rethrow<RuntimeException>(IOException(message))
    }

    /** Throws EOFException: the input ended where more was needed. */
    @JvmStatic
    fun endOfInput() {
        Assertions2.throwEndOfInput()
    }
}
