/*
 * Holds two unrelated groups: infinite animation bounds for vectors of one to four components, and
 * a parser from a report file to a CrashLogEntry. The bound vectors are created once when the
 * object is first used, and every reader shares the same instances.
 */
package unnamed

/**
 * Reads a stored report file (parse: its JSON object, none when it cannot be read). Also the unbounded limits of an animated value, one pair for each vector size: every component of a
 * lower bound is negative infinity and of an upper bound positive infinity.
 */
object CrashLogParser {
    @JvmField
    val lowerBound1D = AnimationVector1D(Float.NEGATIVE_INFINITY)

    @JvmField
    val lowerBound2D = AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

    @JvmField
    val lowerBound3D = AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

    @JvmField
    val lowerBound4D = AnimationVector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

    @JvmField
    val upperBound1D = AnimationVector1D(Float.POSITIVE_INFINITY)

    @JvmField
    val upperBound2D = AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

    @JvmField
    val upperBound3D = AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

    @JvmField
    val upperBound4D = AnimationVector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

    /** Compose Material's ContentAlpha.disabled read from the composer: the alpha of disabled content. */
    @JvmStatic
    fun prepare(composer: UiComposer): Float = 0.38f

    /** The report stored in the file; one without a report (unreadable, not JSON) is not valid. */
    @JvmStatic
    fun parse(file: java.io.File): CrashLogEntry {
        // Any failure while reading or parsing is caught and turned into a null report, a missing
        // file included, so a bad file gives no exception here.
        val report = try {
            org.json.JSONObject(file.readText())
        } catch (e: Exception) {
            null
        }
        // The entry keeps the file even when the report is null, and its isValid then returns
        // false.
        return CrashLogEntry(file, report)
    }
}
