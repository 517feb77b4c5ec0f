/*
 * Pairs an HttpRequest with its raw response text, status code and any exception, and decodes that
 * text on demand with HttpHandler's shared Json.
 */
package com.velsavio.oneringandroid.network

import kotlinx.serialization.serializer

data class HttpResponse(
    val request: HttpRequest,
    val content: String?,
    val responseCode: Int?,
    val exception: Exception? = null,
) {
    /**
     * 返回对应请求的 requestId。
     */
    fun getRequestId(): String? = request.getRequestId()

    /**
     * 根据指定类型解析响应 body。
     * 若 `content` 为 null，或目标类型不是 String 且内容为空，则返回 null。
     *
     * @return 解析后的对象或 null
     */
    inline fun <reified T: Any?> getResponse(): T? {
        val responseString = content
        return if (responseString == null) {
            null
        } else if (T::class == String::class) {
            // When String is requested, the raw content is returned unchanged, even if it is
            // empty.
            responseString as T
        } else if (responseString.isNotEmpty()) {
            // Malformed JSON is not caught here, so the decoding exception reaches the caller.
            HttpHandler.jsonFormat.decodeFromString(
                HttpHandler.jsonFormat.serializersModule.serializer<T?>(),
                responseString
            )
        } else {
            null
        }
    }

    /**
     * 当响应码在 200~299 范围内时返回 true，用于判断请求是否成功。
     *
     * @return 布尔值，true 表示成功。
     */
    fun isSuccessful(): Boolean {
        // For example, 204 counts as success, while 304 or a null code does not.
        return responseCode != null && responseCode in 200..299
    }
}
