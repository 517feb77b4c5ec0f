// Stands in for Compose's updateChangedFlags under the name that the content lambdas use: the same step as
// ChangedFlags.update.
package unnamed

object IntSizePacking {
    @JvmStatic
    fun spreadBits(flags: Int): Int = ChangedFlags.update(flags)
}
