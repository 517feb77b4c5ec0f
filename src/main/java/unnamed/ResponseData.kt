package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * What the HTTP engine made of a response: its status, the time the request was sent, its
 * headers, the protocol version, the body and the coroutine context the call ran in.
 */
class ResponseData(
    @JvmField val status: HttpStatusCode,
    @JvmField val requestTime: Timestamp,
    @JvmField val headers: ResponseHeaders,
    @JvmField val version: HttpProtocol,
    @JvmField val body: ReadChannel,
    @JvmField val callContext: CoroutineContext,
)
