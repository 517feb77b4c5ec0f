// Stands in for Compose's snapshot mutable state (a mutable state that is a state object): its policy
// and its chain of records, newest first.
package unnamed

interface MutableValueState : Transformer {
    fun getPolicy(): MutationPolicy

    fun prependRecord(value: StateRecord)

    fun firstRecord(): StateRecord

    fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord?
}
