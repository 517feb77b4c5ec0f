package unnamed

/**
 * Shared constants of the media readers.
 */
object MediaUtil {
    /** An empty byte array, to reset a reader to no data. */
    @JvmField
    val EMPTY_BYTES = ByteArray(0)

    /** The Android API level that the code runs on. */
    @JvmField
    val SDK_INT = android.os.Build.VERSION.SDK_INT
}
