// Stands in for the I/O library's in-memory buffer, which a writer fills: write copies the
// remaining bytes of a ByteBuffer to its end, leaving the ByteBuffer's position at its limit.
package unnamed

import java.nio.ByteBuffer

class ByteSink {
    @JvmField var data: ByteArray = ByteArray(0)
    @JvmField var size: Int = 0

    fun write(source: ByteBuffer): Int {
        val count = source.remaining()
        if (size + count > data.size) data = data.copyOf(maxOf(data.size * 2, size + count))
        source.get(data, size, count)
        size += count
        return count
    }

    /** Appends the first count bytes of source. */
    fun write(count: Int, source: ByteArray) {
        write(ByteBuffer.wrap(source, 0, count))
    }
}
