// Stands in for Compose's state record: one version of a state object's data, valid from the
// snapshot with its id on, chained to the older versions through next.
package unnamed

abstract class StateRecord(@JvmField var id: Long) {
    @JvmField var next: StateRecord? = null

    abstract fun create(id: Long): StateRecord

    abstract fun assign(value: StateRecord)
}
