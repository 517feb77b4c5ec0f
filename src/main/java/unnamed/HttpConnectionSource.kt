/*
 * Opens an HttpURLConnection for each spec, rejects non-2xx answers, discards bytes up to the
 * requested position and serves reads capped by bytesRemaining. open fills the shared fields, read
 * drains the stream, and close or a failed open clears them through closeConnection.
 */
package unnamed

import android.net.Uri
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads a uri over HTTP with the timeouts, user agent and default request properties that its
 * factory gives. The bytes before the requested position are skipped, and reads stop at the
 * requested length.
 */
abstract class HttpConnectionSource(
    @JvmField val userAgent: String?,
    @JvmField val connectTimeoutMs: Int,
    @JvmField val readTimeoutMs: Int,
    @JvmField val requestProperties: Map<String, String>
) : AbstractDataSource(true) {
    @JvmField var uri: Uri? = null
    @JvmField var connection: HttpURLConnection? = null
    @JvmField var inputStream: InputStream? = null
    @JvmField var opened = false
    @JvmField var bytesRemaining = 0L

    @Throws(IOException::class)
    override fun open(dataSpec: DataRequestSpec): Long {
        uri = dataSpec.uri
        notifyTransferInitializing()
        val connection = URL(dataSpec.uri.toString()).openConnection() as HttpURLConnection
        this.connection = connection
        // Timeouts and properties must be set here, before responseCode makes the connection send
        // the request.
        connection.connectTimeout = connectTimeoutMs
        connection.readTimeout = readTimeoutMs
        for ((name, value) in requestProperties) {
            connection.setRequestProperty(name, value)
        }
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent)
        }
        try {
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("Response code: $code")
            }
            val stream = connection.inputStream
            inputStream = stream
            skipFully(stream, dataSpec.position)
            val contentLength = connection.contentLengthLong
            // Example: position 100, no requested length and Content-Length 1000 give 900. An
            // explicit length wins over the header, and with neither known the result is -1, which
            // means read until the stream ends.
            bytesRemaining = when {
                dataSpec.length != -1L -> dataSpec.length
                contentLength != -1L -> contentLength - dataSpec.position
                else -> -1L
            }
        } catch (e: IOException) {
            // Closing on any failure leaves no half-open connection, and opened stays false.
            closeConnection()
            throw e
        }
        // Opened is set only once the connection answered, so a failed open reports no transfer end.
        opened = true
        notifyTransferStarted(dataSpec)
        return bytesRemaining
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // A zero-length read returns 0 even at the end, and 0 remaining gives -1 before the stream
        // is touched.
        if (length == 0) return 0
        if (bytesRemaining == 0L) return -1
        // With 10 bytes left and length 4096, only 10 are asked for, so reads never pass the
        // requested length.
        val toRead = if (bytesRemaining == -1L) length else minOf(bytesRemaining, length.toLong()).toInt()
        val read = inputStream!!.read(buffer, offset, toRead)
        if (read == -1) return -1
        if (bytesRemaining != -1L) bytesRemaining -= read
        notifyBytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    @Throws(IOException::class)
    override fun close() {
        uri = null
        // The try/finally sends the end notice even when closing the stream throws.
        try {
            closeConnection()
        } finally {
            if (opened) {
                opened = false
                notifyTransferEnded()
            }
        }
    }

    private fun closeConnection() {
        // Nulling the fields in finally makes a second call a no-op, and disconnect runs even if
        // close throws.
        try {
            inputStream?.close()
        } finally {
            inputStream = null
            connection?.disconnect()
            connection = null
        }
    }

    private fun skipFully(stream: InputStream, count: Long) {
        var left = count
        val scratch = ByteArray(4096)
        while (left > 0) {
            // A count of 10000 reads at most 4096, 4096 and 1808 bytes; a short read just loops
            // again.
            val read = stream.read(scratch, 0, minOf(left, scratch.size.toLong()).toInt())
            if (read == -1) throw EOFException("Position past the end of the response")
            left -= read
        }
    }
}
