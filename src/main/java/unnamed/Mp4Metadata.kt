/*
 * Looks up fields in a table laid out with a vtable: fieldOffset reads a 16-bit entry from the
 * vtable and gives 0 for any field the vtable is too short to hold.
 */
package unnamed

import java.nio.ByteBuffer

/**
 * The emoji metadata table that MediaUtils.readMetadataBox finds in a font's 'meta' table: a
 * little-endian table whose root sits at position and whose vtable (vtableSize bytes, starting at
 * vtableStart) holds each field's offset from the root.
 */
class Mp4Metadata {
    @JvmField
    var buffer: ByteBuffer? = null

    @JvmField
    var position: Int = 0

    @JvmField
    var vtableStart: Int = 0

    @JvmField
    var vtableSize: Int = 0

    /** The offset from the root of the field whose vtable entry is at slot bytes, or 0 when the vtable ends before it. */
    fun fieldOffset(slot: Int): Int =
        if (slot < vtableSize) (buffer as ByteBuffer).getShort(vtableStart + slot).toInt() else 0
}
