/*
 * Any kind but 26 throws IllegalStateException on invoke, and kind 26 ignores both the target and
 * the key and returns Unit.
 */
package unnamed

/**
 * An action of the preference cleaner, by kind. Kind 26 is told of each key as its loading starts;
 * what the cleaner records then is described nowhere, so it does nothing.
 */
class IndexedAction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        if (kind != 26) throw IllegalStateException("no action for kind $kind")
        return Unit
    }
}
