// Stands in for Compose's MutableVector as the composition's remember dispatcher keeps it: the
// queue of remember observers to notify once the changes are applied. As a layout node's tracked
// children (MutableVectorWithMutationTracking) it holds the children's vector and the callback
// that each change of it is reported to.
package unnamed

class Notifier {
    @JvmField val queued = ArrayList<Any?>()

    @JvmField var vector: NodeVector = NodeVector(16)

    @JvmField var onChanged: ChangeCallback? = null

    fun enqueue(value: Any?) {
        queued.add(value)
    }
}
