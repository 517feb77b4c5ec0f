// Stands in for Compose's updateChangedFlags: the changed flags of a restarted group, each parameter's "same" or
// "different" bit kept as "same" or "different" and its static bit kept.
package unnamed

object ChangedFlags {
    private const val LOW_BITS = 0x12492492
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val MASK = (LOW_BITS or HIGH_BITS).inv()

    @JvmStatic
    fun update(flags: Int): Int {
        val lowBits = flags and LOW_BITS
        val highBits = flags and HIGH_BITS
        return (flags and MASK) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
