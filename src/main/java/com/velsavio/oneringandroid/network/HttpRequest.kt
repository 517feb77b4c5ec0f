package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.error
import com.velsavio.oneringandroid.network.HttpHandler.HttpRequestMethod
import java.io.File
import java.net.URI
import java.net.URL
import kotlinx.serialization.serializer

/**
 * 将请求封装成可执行的 HTTP 请求对象。
 *
 * @param requestId 请求标识
 * @param httpHeader header 构造器
 * @param uri 请求 URI
 * @param body 请求体字符串
 * @param file 上传文件
 * @param method HTTP 方法
 */
class HttpRequest private constructor(
    private val requestId: String?,
    internal val httpHeader: HttpHeader,
    internal val uri: URI?,
    internal val body: String?,
    internal val file: File?,
    private val method: HttpRequestMethod,
) {

    /**
     * [HttpRequest] 的构建器。
     * 封装 URL/URI、body、header、请求方法等配置。
     */
    class Builder {
        private var requestId: String? = null
        private var url: String? = null
        private var uri: URI? = null
        private var body: String? = null
        private var file: File? = null
        private var queryParams: HttpRequestUrlParams? = null
        private var requestMethod: HttpRequestMethod? = null
        private var httpHeader = HttpHeader()

        /**
         * 设置请求标识。
         *
         * @param requestId 请求 ID
         * @return 当前构建器，便于链式调用
         */
        fun setRequestId(requestId: String): Builder {
            this.requestId = requestId

            return this
        }

        /**
         * A non-null body clears any file and sets POST. A null body leaves the file and method as
         * they were. Whichever setter is called last wins, so a later setRequestMethod or setFile
         * overrides this.
         */
        fun setBody(body: String?) = apply {
            this.body = body
            if (body != null) {
                file = null
                setRequestMethod(HttpRequestMethod.POST)
            }
        }

        /**
         * 将对象序列化为 JSON（String 类型原样使用）并设置 body。
         *
         * @param body 需要发送到服务端的对象
         * @return 当前构建器，便于链式调用
         */
        inline fun <reified T> setBody(body: T) = setBody(getBodyString(body))

        /**
         * 设置文件，用于上传场景。
         *
         * @param file 待上传的文件
         * @return 当前构建器，便于链式调用
         */
        fun setFile(file: File?) = apply {
            // A non-null file clears the body and forces PUT, replacing a POST set earlier by
            // setBody.
            this.file = file
            if (file != null) {
                this.body = null
                this.requestMethod = HttpRequestMethod.PUT
            }
        }

        /**
         * 设置已构造好的 [HttpHeader]。
         *
         * @param httpHeader header 构造器实例
         * @return 当前构建器，便于链式调用
         */
        fun setHttpHeader(httpHeader: HttpHeader) = apply {
            // This replaces the whole instance, so headers added earlier through this builder are
            // dropped. Call it before addHeader and the other header adders.
            this.httpHeader = httpHeader
        }

        /**
         * 设置已构造好的 URI。
         *
         * @param uri 直接使用的 URI，会覆盖 url/queryParams
         * @return 当前构建器，便于链式调用
         */
        fun setUri(uri: URI?) = apply {
            // A non-null uri wins in build; url and queryParams are then ignored.
            this.uri = uri
        }

        /**
         * 以字符串形式设置 URL。
         *
         * @param urlStr 请求地址
         * @return 当前构建器，便于链式调用
         */
        fun setUrl(urlStr: String?) = apply {
            this.url = urlStr
        }

        /**
         * 添加 Basic 认证 header。
         *
         * @param username 用户名
         * @param password 密码
         * @return 当前构建器，便于链式调用
         */
        fun addAuthenticationBasicHeader(username: String, password: String) = apply {
            httpHeader.addAuthenticationBasic(username, password)
        }

        /**
         * 添加任意 header。
         *
         * @param name header 名称
         * @param value header 值
         * @return 当前构建器，便于链式调用
         */
        fun addHeader(name: String, value: String) = apply {
            httpHeader.addHeader(name, value)
        }

        /**
         * 设置请求方法。
         *
         * @param requestMethod HTTP 方法
         * @return 当前构建器，便于链式调用
         */
        fun setRequestMethod(requestMethod: HttpRequestMethod) = apply {
            this.requestMethod = requestMethod
        }

        /**
         * 为 header 添加 JSON Content-Type。
         *
         * @return 当前构建器，便于链式调用
         */
        fun addJsonContentTypeHeader() = apply {
            httpHeader.addJsonContentType()
        }

        /**
         * 设置 URL query/path 参数。
         *
         * @param queryParams [HttpRequestUrlParams] 对象
         * @return 当前构建器，便于链式调用
         */
        fun setQueryParams(queryParams: HttpRequestUrlParams) = apply {
            this.queryParams = queryParams
        }

        /**
         * 创建 [HttpRequest] 实例。
         *
         * @return 配置完整的 HttpRequest
         */
        fun build(): HttpRequest {
            // Path segments are appended in insertion order before query parameters. When neither
            // uri nor url is set, uri stays null.
            val uri = uri ?: url?.let {
                URIBuilder()
                    .apply {
                        setEndpoint(it)

                        queryParams?.values?.forEach { value ->
                            addPathSegment(value)
                        }

                        queryParams?.params?.forEach { (key, value) ->
                            addQueryParameter(key, value)
                        }
                    }.tryBuild()
            }

            return HttpRequest(
                requestId = requestId,
                httpHeader = httpHeader,
                uri = uri,
                body = body,
                file = file,
                method = requestMethod ?: HttpRequestMethod.GET
            )
        }
    }

    /**
     * 将 URI 转换为 URL；URI 为空时记录错误并返回 null。
     */
    internal fun getURLWithQueryParams(): URL? {
        // URI.toURL throws IllegalArgumentException for a non-absolute URI; only a null uri
        // reaches the log below.
        val url: URL? = uri?.toURL()
        if (url == null) {
            error(NetworkLogger, "HttpRequest - Unable to create the URL instance with the given information.")
        }
        return url
    }

    /**
     * 返回 `requestMethod`。
     */
    internal fun getRequestMethod(): HttpRequestMethod {
        return method
    }

    /**
     * 返回 HTTP 方法。
     */
    fun getMethod(): HttpRequestMethod {
        return method
    }

    /**
     * 获取 header map。
     */
    fun getHeaders(): Map<String, String> {
        return httpHeader.getHeaders()
    }

    /**
     * 以字符串形式返回请求地址。
     */
    fun getURL(): String {
        // Yields the text "null" when uri is null.
        return uri.toString()
    }

    /**
     * 返回请求 URI。
     */
    fun getURI(): URI? = uri

    /**
     * 返回请求内 body。
     */
    fun getBodyString(): String? = body

    /**
     * 返回当前请求唯一标识。
     */
    fun getRequestId() = requestId

    companion object {
        /**
         * 将 body 转为字符串：String 类型原样返回，其它类型按 JSON 序列化，失败时记录错误并返回 null。
         *
         * @param body 请求体对象
         */
        inline fun <reified T> getBodyString(body: T): String? {
            // The check uses the static type T. A String is sent verbatim, so abc stays abc rather
            // than becoming the JSON string "abc".
            val stringBody = if (T::class == String::class) {
                body as String
            } else {
                try {
                    HttpHandler.jsonFormat.encodeToString(
                        HttpHandler.jsonFormat.serializersModule.serializer<T>(),
                        body
                    )
                } catch (e: Exception) {
                    _internalLogBodyError {
                        "HttpRequest - Invalid body object. The serialization has failed. " +
                            "- Object: $body"
                    }
                    // Null here leaves the request without a body.
                    null
                }
            }
            return stringBody
        }

        /**
         * Json 序列化错误日志
         */
        fun _internalLogBodyError(messageProvider: () -> String) {
            error(NetworkLogger, messageProvider.invoke())
        }

    }


    /**
     * 封装发送请求时的 URL 路径/查询参数。
     *
     * @param values URL 路径 values
     * @param params query 参数
     */
    class HttpRequestUrlParams private constructor(
        internal val values: List<String>,
        internal val params: Map<String, String>
    ) {
        class Builder {
            private val params = mutableMapOf<String, String>()
            private val values = mutableListOf<String>()

            /**
             * 添加一个 query 参数。
             *
             * @param name 参数名
             * @param value 参数值
             * @return 当前构建器，便于链式调用
             */
            fun addParam(name: String, value: String) = apply {
                // A repeated name overwrites the earlier value, so each query key carries one
                // value.
                this.params[name] = value
            }

            /**
             * 添加 URL 路径段（如 path 占位）。
             *
             * @param value 路径段
             * @return 当前构建器，便于链式调用
             */
            fun addValue(value: String) = apply {
                this.values.add(value)
            }

            /**
             * 创建 [HttpRequestUrlParams] 实例。
             *
             * @return 包含最终 values 与 params 的对象
             */
            fun build() = HttpRequestUrlParams(values, params)
        }
    }
}
