// Stands in for Compose's remember-event dispatcher: it collects the remembered values that a
// removed group forgets (a set, created on first use, and the queue that notifies them in order)
// and the node callbacks that it releases.
package unnamed

class ChannelSubscriber {
    @JvmField var listenerSet: Any? = null
    @JvmField val pendingListeners: Any? = Notifier()
    @JvmField val released = ArrayList<Event>()

    fun handleEvent(event: Event) {
        released.add(event)
    }
}
