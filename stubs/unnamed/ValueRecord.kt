// Stands in for the state record of Compose's mutable state: the one value it holds.
package unnamed

class ValueRecord(id: Long, @JvmField var value: Any?) : StateRecord(id) {
    override fun create(id: Long): StateRecord = ValueRecord(id, value)

    override fun assign(value: StateRecord) {
        this.value = (value as ValueRecord).value
    }
}
