/*
 * Each now call runs the lambda again.
 */
package unnamed

/** Tells the time now, in seconds since the epoch by default. */
class TimeSource(private val seconds: () -> Long = { System.currentTimeMillis() / 1000 }) {
  /** One reading of the clock. */
  class Reading(val value: Long)

  // The default divides epoch milliseconds by 1000 and truncates, so 1999 ms reads as 1.
  fun now(): Reading = Reading(seconds())
}
