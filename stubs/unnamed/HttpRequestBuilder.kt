// Stands in for the HTTP client's request builder: method, URL, headers, body with its type, and
// the request timeout.
package unnamed

class HttpRequestBuilder {
    @JvmField var method: HttpMethod = HttpMethod.GET
    @JvmField val urlBuilder = UrlBuilder()
    @JvmField val headers = HeaderMap()
    @JvmField var body: Any? = EmptyBody.INSTANCE
    @JvmField var bodyType: BodyTypeInfo? = null

    /** The request timeout in milliseconds, or null for none. */
    @JvmField var timeoutMillis: Long? = null

    fun setMethod(method: HttpMethod) {
        this.method = method
    }

    fun setBodyType(type: BodyTypeInfo?) {
        bodyType = type
    }
}

/** The URL of a request being built. */
class UrlBuilder {
    @JvmField var url: String = ""
}

/** Sets a request URL from its text. */
object UrlParsing {
    @JvmStatic
    fun takeFrom(builder: UrlBuilder, url: String): UrlBuilder {
        // Here java.net.URL only checks the text, throwing MalformedURLException when it rejects
        // it, and the text is kept whole; Ktor parses it into the builder's protocol, host, path
        // and parameters.
        java.net.URL(url)
        builder.url = url
        return builder
    }
}

/** The body of a request that sends none. */
class EmptyBody private constructor() {
    companion object {
        @JvmField val INSTANCE = EmptyBody()
    }
}

/** The type of a request body: its class and, where it could be built, its full type. */
class BodyTypeInfo(@JvmField val type: kotlin.reflect.KClass<*>, @JvmField val kotlinType: kotlin.reflect.KType?)

/** Sets a request's content type. */
object RequestCustomizer {
    @JvmStatic
    fun customize(builder: HttpRequestBuilder, contentType: ResponseHandler) {
        builder.headers.values.remove("Content-Type")
        builder.headers.appendAll("Content-Type", listOf(contentType.toString()))
    }
}
