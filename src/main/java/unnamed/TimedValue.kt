/*
 * Pairs a value with a duration, comparing durations through Durations.areEqual and formatting
 * them through Durations.format.
 */
package unnamed

class TimedValue<out T>(val value: T, val duration: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedValue<*>) return false
        if (value != other.value) return false
        if (!Durations.areEqual(duration, other.duration)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0 before being multiplied by 31.
        val result = (value?.hashCode() ?: 0) * 31
        return duration.hashCode() + result
    }

    override fun toString(): String = "TimedValue(value=$value, duration=${Durations.format(duration)})"

}
