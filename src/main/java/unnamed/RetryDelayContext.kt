/*
 * response is nullable, so code that computes the delay must check it before reading headers
 * through Response.headers().
 */
package unnamed

/** What a retry's delay is computed from: the failed attempt's response, if one came back. */
class RetryDelayContext(@JvmField val response: Response?) {
    /** A response as the retry sees it: its headers. */
    class Response(private val headers: ResponseHeaders) {
        fun headers(): ResponseHeaders = headers
    }
}
