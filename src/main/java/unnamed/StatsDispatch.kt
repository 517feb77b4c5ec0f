/*
 * A Runnable that casts the dispatcher's secondary to DecoderStatsListener and passes the stats to
 * onDisabled; kind is not read.
 */
package unnamed

/**
 * Hands a decoder's counters to the event dispatcher's listener (the dispatcher's secondary) on
 * the dispatcher's handler; kind 1 reports that the decoder was disabled.
 */
class StatsDispatch(@JvmField val dispatcher: MultiRoleDelegate, @JvmField val stats: DecoderStats, @JvmField val kind: Int) : Runnable {
    /**
     * The event is delivered on whatever thread calls run; a secondary of another type makes the
     * cast throw ClassCastException.
     */
    override fun run() {
        (dispatcher.secondary as DecoderStatsListener).onDisabled(stats)
    }
}
