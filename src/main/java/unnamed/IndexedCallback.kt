/*
 * invoke dispatches on kind: 8 edits preferences, 7 returns null, and any other kind throws
 * IllegalStateException.
 */
package unnamed

/**
 * A callback of the preference cleaner's work, by kind. Kind 8 (the cleaner) takes a deleted key's
 * stamps out of both of the cleaner's stores. Kind 7 (a work scope) is the loader of a key's
 * resource; how the resource is loaded is described nowhere, so it loads nothing (null).
 */
class IndexedCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        return when (kind) {
            8 -> {
                val cleaner = target as PreferenceCleaner
                for (store in listOf(cleaner.storage, cleaner.prefsProvider)) {
                    // A null preferences object skips that store, and a key that isn't a String
                    // makes the cast throw ClassCastException.
                    store.source.getPreferences()?.edit()?.remove(key as String)?.apply()
                }
                Unit
            }
            7 -> null
            else -> throw IllegalStateException("no callback for kind $kind")
        }
    }
}
