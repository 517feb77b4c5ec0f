package unnamed

import java.nio.charset.Charset

// The configurations of the HTTP client's plugins, as their setup steps read them.

/** Response validation: the validators, the exception handlers and whether a non-2xx status fails the call. */
class CallValidatorConfig(
    @JvmField val responseValidators: List<Any>,
    @JvmField val exceptionHandlers: List<Any>,
    @JvmField val expectSuccess: Boolean
)

/** Text charsets: those accepted, each one's quality where given, and the fallback for responses. */
class CharsetConfig(
    @JvmField val charsets: Set<Charset>,
    @JvmField val charsetQuality: Map<Charset, Float>,
    @JvmField val responseCharsetFallback: Charset
)

/** Retries: which responses and failures are retried, how many times, and the delay and request changes between tries. */
class RetryConfig(
    @JvmField val shouldRetry: Any?,
    @JvmField val shouldRetryOnException: Any?,
    @JvmField val delayMillis: Any?,
    @JvmField val modifyRequest: Any?,
    @JvmField val maxRetries: Int,
    @JvmField val delay: Any?
)

/** Timeouts of the whole request, the connection and the socket, in milliseconds (null for none). */
class TimeoutConfig(
    @JvmField val requestTimeout: Long?,
    @JvmField val connectTimeout: Long?,
    @JvmField val socketTimeout: Long?
)

/** The user agent sent with each request. */
class AgentConfig(@JvmField val agent: String)
