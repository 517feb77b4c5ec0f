/*
 * Calls two non-public static methods of the library's HighLevelEncoder through reflection. Each
 * method is looked up only once, and the exception it throws is unwrapped so that callers see the
 * real error.
 */
package unnamed

import com.google.zxing.datamatrix.encoder.HighLevelEncoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The Data Matrix high-level encoder's shared steps, from the ZXing library: which mode the
 * look-ahead picks for the rest of the message, and the error for a character that the mode can't
 * hold. ZXing keeps both package-private, so they are reached through reflection.
 */
object EncodingUtils {
    /**
     * Looked up on first use; if the library has no method with this exact signature, the lookup
     * fails at that point with NoSuchMethodException.
     */
    private val lookAhead: Method by lazy {
        HighLevelEncoder::class.java.getDeclaredMethod(
            "lookAheadTest", CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
        ).apply { isAccessible = true }
    }

    private val illegal: Method by lazy {
        HighLevelEncoder::class.java.getDeclaredMethod("illegalCharacter", Char::class.javaPrimitiveType)
            .apply { isAccessible = true }
    }

    /** The mode (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256) for msg from startpos on. */
    @JvmStatic
    fun lookAheadTest(msg: CharSequence, startpos: Int, currentMode: Int): Int =
        invoke(lookAhead, msg, startpos, currentMode) as Int

    /** Throws IllegalArgumentException naming the character. */
    @JvmStatic
    fun illegalCharacter(c: Char) {
        invoke(illegal, c)
    }

    private fun invoke(method: Method, vararg args: Any?): Any? =
        try {
            // Both methods are static, so the receiver is null.
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            // Rethrows what the method itself threw, so illegalCharacter surfaces as an
            // IllegalArgumentException rather than a wrapped one.
            throw e.targetException
        }
}
