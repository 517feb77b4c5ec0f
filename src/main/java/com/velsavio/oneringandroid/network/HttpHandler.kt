/*
 * Turns each HttpRequest into one HttpURLConnection exchange and converts any exception into the
 * response. makeRequest queues the work on the IO scheduler, while the internal sendRequest
 * overloads block and call back on their caller's thread. Both overloads go through send and
 * differ only in how the body is written.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.concurrency.scheduler.CoroutineScopeHandler
import com.velsavio.oneringandroid.concurrency.scheduler.ScheduleType
import com.velsavio.oneringandroid.logger.base.error
import java.io.File
import java.net.HttpURLConnection
import kotlinx.serialization.json.Json

/**
 * 发送 [HttpRequest] 并把 [HttpResponse] 交给回调。
 * 请求在 IO 线程上执行，回调也在该线程上调用。
 */
class HttpHandler {

    enum class HttpRequestMethod {
        GET,
        POST,
        PUT,
        DELETE,
    }

    /**
     * Read by send as each connection opens, so a change reaches only requests started afterwards;
     * it starts at 15 seconds.
     */
    private var connectionTimeOut: Int = DEFAULT_TIMEOUT_MILLISECONDS

    /**
     * Applies to both connecting and reading, in milliseconds; 0 waits without limit.
     */
    fun setConnectionTimeOut(timeOutMilliseconds: Int) {
        // A negative value is stored as is; setConnectTimeout then throws IllegalArgumentException
        // in send, so every later request ends as an exception response.
        connectionTimeOut = timeOutMilliseconds
    }

    /**
     * Returns at once. The callback gets exactly one response: the status and body (the error
     * body for a status of 400 or more), or a null status and the exception when no status arrived.
     */
    fun makeRequest(request: HttpRequest, callback: (response: HttpResponse) -> Unit = {}) {
        CoroutineScopeHandler.schedule(ScheduleType.IO) {
            makeRequestCoroutine(request, this@HttpHandler, callback)
        }
    }

    internal fun sendRequest(request: HttpRequest, callback: (response: HttpResponse) -> Unit) {
        callback(send(request) { connection ->
            request.body?.let { body ->
                connection.doOutput = true
                // use closes the stream, which finishes the body before send reads the response
                // code; when there is no body, nothing is written.
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
        })
    }

    internal fun sendRequest(request: HttpRequest, file: File, callback: (response: HttpResponse) -> Unit) {
        callback(send(request) { connection ->
            connection.doOutput = true
            // The length is sent up front instead of buffering the file; if the file's size
            // changes after length() is read, the write fails and becomes an exception response.
            connection.setFixedLengthStreamingMode(file.length())
            file.inputStream().use { input ->
                connection.outputStream.use { input.copyTo(it) }
            }
        })
    }

    private fun send(request: HttpRequest, writeBody: (HttpURLConnection) -> Unit): HttpResponse {
        var connection: HttpURLConnection? = null
        return try {
            val url = request.getURLWithQueryParams()
                ?: throw IllegalArgumentException("HttpRequest - No URL to send the request to.")
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = request.getRequestMethod().name
            connection.connectTimeout = connectionTimeOut
            connection.readTimeout = connectionTimeOut
            // Headers go on before writeBody, because request properties cannot be set once the
            // connection is made.
            request.httpHeader.getHeader().forEach { (name, value) ->
                connection.setRequestProperty(name, value)
            }
            writeBody(connection)

            val responseCode = connection.responseCode
            // getInputStream throws for a status of 400 or more, so the error stream is read
            // instead.
            val stream = if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                connection.errorStream
            } else {
                connection.inputStream
            }
            // errorStream is null when no error body came, which gives a real status with null
            // content, for example status 404 and no content.
            val content = stream?.use { it.readBytes().toString(Charsets.UTF_8) }
            HttpResponse(request = request, content = content, responseCode = responseCode)
        } catch (exception: Exception) {
            error(NetworkLogger, "HttpHandler - ${request.getMethod()} ${request.getURL()} failed: $exception")
            HttpResponse(request = request, content = null, responseCode = null, exception = exception)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MILLISECONDS = 15_000

        /**
         * Encodes request bodies and decodes responses; keys that a type does not know are
         * ignored.
         */
        val jsonFormat: Json = Json { ignoreUnknownKeys = true }
    }
}
