/*
 * A fun interface, so a Kotlin lambda can implement onFinished directly.
 */
package unnamed

import com.google.android.exoplayer2.util.FlagSet

/** Told, for one listener, the kinds of event it got since its last iteration. */
fun interface FinishedEventCallback {
    fun onFinished(listener: Any?, flags: FlagSet)
}
