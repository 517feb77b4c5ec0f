// Stands in for the HTTP client's prepared statement: execute sends the built request (in the
// background) and gives the call with the response status.
package unnamed

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class HttpExecutor(@JvmField val builder: HttpRequestBuilder, @JvmField val client: CoroutineOwner) {
    /** The Call, or the suspend marker with [completion] resumed with it later. */
    fun execute(completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { withContext(Dispatchers.IO) { send() } }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * The connection is closed before the Call is given and only the status code is kept, and the
     * client is not used; Ktor's statement sends through the client's engine and gives a response
     * whose headers and body can still be read.
     */
    private fun send(): Call {
        val connection = URL(builder.urlBuilder.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = builder.method.name
            builder.timeoutMillis?.let {
                connection.connectTimeout = it.toInt()
                connection.readTimeout = it.toInt()
            }
            for ((name, values) in builder.headers.values) for (value in values) connection.addRequestProperty(name, value)
            val body = builder.body
            if (body is ByteArray) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            return Call(HttpStatusCode(connection.responseCode))
        } finally {
            connection.disconnect()
        }
    }
}

/** A sent request's call: the response status. */
class Call(@JvmField val status: HttpStatusCode)

/** An HTTP status code, with its reason phrase when one is known. */
class HttpStatusCode @JvmOverloads constructor(@JvmField val value: Int, @JvmField val description: String = "") {
    /**
     * This prints only the number and compares by identity; Ktor's code prints the number and the
     * reason phrase, as "200 OK", and counts two codes equal when their values are equal.
     */
    override fun toString(): String = value.toString()

    companion object {
        @JvmField val OK = HttpStatusCode(200, "OK")
        @JvmField val MultipleChoices = HttpStatusCode(300, "Multiple Choices")
        @JvmField val NO_CONTENT = HttpStatusCode(204, "No Content")
        @JvmField val NOT_MODIFIED = HttpStatusCode(304, "Not Modified")

        /** The codes above by their value, for a response that names no reason phrase. */
        @JvmField val knownCodes: Map<Int, HttpStatusCode> = listOf(OK, MultipleChoices, NO_CONTENT, NOT_MODIFIED).associateBy { it.value }
    }
}
