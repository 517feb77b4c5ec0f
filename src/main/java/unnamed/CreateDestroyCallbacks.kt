/*
 * Neither callback takes arguments or returns a value.
 */
package unnamed

/**
 * Callbacks of an object that is created and destroyed with its owner.
 */
interface CreateDestroyCallbacks {
    fun onCreate()

    fun onDestroy()
}
