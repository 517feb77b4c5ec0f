// Stands in for Compose's handle of a registered apply observer: dispose unregisters it.
package unnamed

class ApplyHandle(private val observer: (Any?, Any?) -> Any?) {
    fun dispose() {
        synchronized(Listeners.lock) {
            Listeners.applyObservers = Listeners.applyObservers - observer
        }
    }
}
