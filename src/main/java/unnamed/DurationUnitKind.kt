package unnamed

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * The duration units of the standard library (nanoseconds up to days, in that order) under the name
 * that the duration parser and converters use.
 */
typealias DurationUnitKind = DurationUnit

/** The java.util.concurrent unit of the same length. */
val DurationUnit.timeUnit: TimeUnit
    get() = toTimeUnit()
