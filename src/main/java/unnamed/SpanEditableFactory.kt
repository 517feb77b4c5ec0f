/*
 * Extends the platform Editable.Factory without overriding anything. Its companion holds the
 * shared instance, the lock for creating it, and a cached watcher class.
 */
package unnamed

import android.text.Editable

/**
 * The editable factory shared by the edit fields: one instance, made under the lock. watcherClass
 * is the layout's change watcher class when the platform has it.
 */
class SpanEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val lock = Any()

        /**
         * Volatile, so threads that read it without the lock see a fully built instance.
         */
        @JvmField
        @Volatile
        var instance: SpanEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
