/*
 * A pure pass-through: invoke returns delegate(key) unchanged, and cleaner is held but not read
 * here.
 */
package unnamed

/** The preference cleaner's callback for a key whose resource did not load: hands the key to the delegate. */
class MetaCallback(@JvmField val cleaner: PreferenceCleaner, @JvmField val delegate: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = delegate(key)
}
