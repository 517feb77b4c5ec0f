/*
 * The stats object itself is passed, so readers lock on it while reading.
 */
package unnamed

/**
 * Hears that a renderer's decoder was disabled, with its final counters.
 */
interface DecoderStatsListener {
    fun onDisabled(stats: DecoderStats)
}
