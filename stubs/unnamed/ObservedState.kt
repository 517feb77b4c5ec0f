// Stands in for Compose's StateObjectImpl: a state object that remembers which kinds of reader
// (a bit each: 1 composition, 2 layout or draw, 4 snapshot flow) have read it.
package unnamed

open class ObservedState(@JvmField var readerKinds: Int = 0) {
    fun isReadIn(kind: Int): Boolean = (readerKinds and kind) != 0
}
