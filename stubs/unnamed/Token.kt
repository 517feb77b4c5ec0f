// Stands in for Compose's snapshot (only the global one is kept here, see GlobalToken and Listeners):
// its id, the state objects written in it and who is told of each write.
package unnamed

open class Token(val id: Long) {
    @JvmField val modified = LinkedHashSet<Any>()
    @JvmField var writeObserver: ((Any) -> Unit)? = null
}
