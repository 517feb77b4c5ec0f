// Stands in for Compose's MutableVector as the composition's remember dispatcher keeps it: the
// queue of remember observers to notify once the changes are applied.
package unnamed

class Notifier {
    @JvmField val queued = ArrayList<Any?>()

    fun enqueue(value: Any?) {
        queued.add(value)
    }
}
