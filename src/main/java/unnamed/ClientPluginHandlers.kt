package unnamed

import java.nio.charset.Charset
import kotlin.coroutines.Continuation

// The handlers that the HTTP client's plugins register on their hooks and pipeline phases, each
// with what its plugin's setup hands it and the continuation it resumes (none until it runs).
// What each does when its hook fires nothing in the project describes, and no pipeline here runs
// them, so they keep what they were given.

/** Marks each request with whether a non-2xx response fails it. */
class ExpectSuccessHandler(@JvmField val expectSuccess: Boolean, @JvmField val completion: Continuation<Unit>?)

/** A send step: the validators (kind 2) or the plugin builder (kind 4) it works with. */
class SendHandler(@JvmField val target: Any?, @JvmField val completion: Continuation<Unit>?, @JvmField val kind: Int)

/** Hands a request (kind 0) or response (kind 1) failure to the exception handlers. */
class CallErrorHandler(@JvmField val exceptionHandlers: List<Any>, @JvmField val completion: Continuation<Unit>?, @JvmField val kind: Int)

/** A request pipeline interceptor of the default transformers. */
class RequestInterceptor(@JvmField val arity: Int, @JvmField val completion: Continuation<Unit>?, @JvmField val kind: Int)

/** The response pipeline's body transformer of the client. */
class ResponseInterceptor(@JvmField val client: ClientCore, @JvmField val completion: Continuation<Unit>?)

/** The response pipeline's fallback body transformer. */
class ResponseFallbackInterceptor(@JvmField val arity: Int, @JvmField val completion: Continuation<Unit>?)

/** Sets the Accept-Charset header and writes text bodies in the request charset. */
class CharsetRequestHandler(
    @JvmField val acceptCharset: String,
    @JvmField val requestCharset: Charset,
    @JvmField val completion: Continuation<Unit>?
)

/** Reads text bodies in the response's charset, or the fallback. */
class CharsetResponseHandler(@JvmField val fallback: Charset, @JvmField val completion: Continuation<Unit>?)

/** The request step of the plugin whose builder it keeps. */
class RequestHookHandler(@JvmField val builder: PluginBuilder<*>, @JvmField val completion: Continuation<Unit>?)

/** Sends a request again while its retry rules allow. */
class RetryHandler(
    @JvmField val shouldRetry: Any?,
    @JvmField val shouldRetryOnException: Any?,
    @JvmField val maxRetries: Int,
    @JvmField val delayMillis: Any?,
    @JvmField val delay: Any?,
    @JvmField val builder: PluginBuilder<*>,
    @JvmField val modifyRequest: Any?,
    @JvmField val completion: Continuation<Unit>?
)

/** Applies the request, connect and socket timeouts. */
class TimeoutHandler(
    @JvmField val requestTimeout: Long?,
    @JvmField val connectTimeout: Long?,
    @JvmField val socketTimeout: Long?,
    @JvmField val completion: Continuation<Unit>?
)

/** Sets the User-Agent header. */
class AgentHeaderHandler(@JvmField val agent: String, @JvmField val completion: Continuation<Unit>?)
