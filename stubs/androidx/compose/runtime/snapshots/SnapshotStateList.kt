// Stands in for Compose runtime's SnapshotStateList: a mutable list that composition reads (no snapshot isolation here).
package androidx.compose.runtime.snapshots

class SnapshotStateList<T> private constructor(private val items: ArrayList<T>) : MutableList<T> by items {
    constructor() : this(ArrayList())

    override fun toString(): String = items.toString()
}
