/*
 * A single no-argument callback, so the listener learns only that a reset occurred.
 */
package unnamed

/**
 * Told when the object that it was registered with is reset.
 */
interface ResetListener {
    fun onReset()
}
