@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Fractional conversions between duration units: the standard library's own.
 */
object UnitConversions {
    /** value, counted in from, as a count of to (1.5 SECONDS gives 1500.0 MILLISECONDS). */
    @JvmStatic
    fun convert(value: Double, from: DurationUnitKind, to: DurationUnitKind): Double =
        kotlin.time.convertDurationUnit(value, from, to)
}
