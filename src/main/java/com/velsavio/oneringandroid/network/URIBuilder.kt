/*
 * Collects URI parts through chained setters, either one by one or by parsing an existing
 * endpoint, and assembles them into a java.net.URI. setEndpoint splits a string into its parts and
 * passes each one through the same setters and adders. Calling it after other calls therefore
 * appends path segments and merges query parameters instead of replacing them. tryBuild requires a
 * scheme and a host, form-encodes each part and joins them in scheme, host, port, path, query,
 * fragment order. It then parses the result and returns null, with a logged error, on any failure.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.error
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class URIBuilder {
    private var scheme: String? = null
    private var host: String? = null
    private var port: Int? = null
    private var fragment: String? = null

    private val pathSegments = mutableListOf<String>()
    /**
     * Keyed by name, so a repeated parameter keeps only its last value, while output order follows
     * first insertion.
     */
    private val queryParameters = mutableMapOf<String, String>()

    fun addPathSegment(segment: String): URIBuilder {
        if (segment.isNotEmpty()) {
            // Splitting lets "a/b" add two segments; inner empty pieces, as in "a//b", are kept.
            pathSegments.addAll(segment.split("/"))
        }
        return this
    }

    fun addQueryParameter(name: String, value: String): URIBuilder {
        queryParameters[name] = value
        return this
    }

    fun setEndpoint(endpoint: String): URIBuilder {
        val uri = try {
            URI(endpoint)
        } catch (exception: URISyntaxException) {
            error(NetworkLogger, "Failed parsing endpoint \"$endpoint\": ${exception.localizedMessage}")
            return this
        }

        uri.scheme?.let { setScheme(it) }

        uri.host?.let { setHost(it) }

        // java.net.URI reports an absent port as -1.
        uri.port.takeUnless { it == -1 }?.let { setPort(it) }

        uri.path?.split("/")?.forEach { addPathSegment(it) }

        // Each pair is URL-decoded; a pair without exactly one '=', such as "flag" or "a=b=c", is
        // dropped.
        uri.rawQuery?.split("&")
            ?.map { pair -> pair.split("=").map { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) } }
            ?.filter { it.size == 2 }
            ?.forEach { addQueryParameter(it[0], it[1]) }

        uri.fragment?.let { setFragment(it) }

        return this
    }

    fun setFragment(fragment: String): URIBuilder {
        this.fragment = fragment
        return this
    }

    fun setHost(host: String): URIBuilder {
        this.host = host
        return this
    }

    fun setPort(port: Int?): URIBuilder {
        // Null clears the port; zero or a negative value leaves the previous port unchanged.
        this.port = when {
            port == null || port > 0 -> port
            else -> return this
        }
        return this
    }

    fun setScheme(scheme: String): URIBuilder {
        this.scheme = scheme
        return this
    }

    fun tryBuild(): URI? {
        val encodedScheme = scheme ?: run {
            error(NetworkLogger, "Failed building uri, no scheme provided.")
            return null
        }
        val encodedHost = host ?: run {
            error(NetworkLogger, "Failed building uri, no host provided.")
            return null
        }
        return try {
            @Suppress("Misspelling")
            var uriString = "${encodedScheme.urlEncode()}://${encodedHost.urlEncode()}"

            port?.let { uriString += ":$it" }

            if (pathSegments.isNotEmpty()) {
                // Each part is form-encoded, so a space becomes '+': segment "a b" builds as
                // "/a+b".
                uriString += pathSegments.joinToString(separator = "/", prefix = "/") { it.urlEncode() }
            }

            if (queryParameters.isNotEmpty()) {
                uriString += queryParameters.entries.joinToString(separator = "&", prefix = "?") {
                    "${it.key.urlEncode()}=${it.value.urlEncode()}"
                }
            }

            fragment?.let { uriString += "#${it.urlEncode()}" }

            URI(uriString)
        } catch (exception: Exception) {
            error(NetworkLogger, "Failed building uri: ${exception.localizedMessage}")
            null
        }
    }

    companion object {
        fun String.urlEncode(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    }
}
