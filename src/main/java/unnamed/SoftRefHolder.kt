/*
 * The SoftReference itself never changes, only the field holding it; the collector may clear it
 * under memory pressure, so get() can return null.
 */
package unnamed

import java.lang.ref.SoftReference

/**
 * Holds one class's cached serializer through a soft reference, which starts empty.
 */
class SoftRefHolder {
    @JvmField
    var reference: SoftReference<Any?> = SoftReference(null)
}
