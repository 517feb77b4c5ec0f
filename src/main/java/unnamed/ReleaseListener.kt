/*
 * A single callback with no arguments, so the listener learns only that the release happened.
 */
package unnamed

/**
 * Told when the object that it was registered with is released.
 */
interface ReleaseListener {
    fun onRelease()
}
