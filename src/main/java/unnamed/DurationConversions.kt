package unnamed

import java.util.concurrent.TimeUnit

/**
 * Whole-number conversions between duration units.
 */
object DurationConversions {
    /** value, counted in unit, as milliseconds; past the Long range it saturates as TimeUnit does. */
    @JvmStatic
    fun toMillis(value: Long, unit: DurationUnitKind): Long = TimeUnit.MILLISECONDS.convert(value, unit.timeUnit)
}
