/*
 * Keeps an event handler and a plain ArrayList of listeners, both exposed to Java as fields
 * through JvmField.
 */
package unnamed

import android.os.Handler

/**
 * A media source made of child sources: the events of its children reach its listeners on its
 * event handler's thread.
 */
class CompositeSource(@JvmField val eventHandler: Handler) {
    @JvmField
    val listeners = ArrayList<MediaEventListener>()
}
