package com.velsavio.oneringandroid.network

import android.util.Base64

/**
 * One value per header name: adding a name again replaces the earlier value.
 */
class HttpHeader {
    private val headerMap = mutableMapOf<String, String>()

    /**
     * 添加 Basic 认证头。
     *
     * @param username 用户名
     * @param password 密码
     * @return 当前 header map
     */
    fun addAuthenticationBasic(
        username: String,
        password: String
    ): Map<String, String> {
        headerMap.put(
            "Authorization",
            Credentials.basic(username, password)
        )

        // This returns the backing map itself, not a copy, so later additions show through it.
        return headerMap
    }

    /**
     * 添加自定义请求头。
     *
     * @param name header 名称
     * @param value header 值
     * @return 当前 header map
     */
    fun addHeader(
        name: String,
        value: String
    ): Map<String, String> {
        headerMap.put(name, value)

        return headerMap
    }


    /**
     * 添加 `Accept: application/json`。
     *
     * @return 当前 header map
     */
    fun addJsonAccept(): Map<String, String> {
        headerMap.put("Accept", "application/json")
        return headerMap
    }


    /**
     * 添加 `Content-Type: application/json; charset=utf-8`。
     *
     * @return 当前 header map
     */
    fun addJsonContentType(): Map<String, String> {
        headerMap.put("Content-Type", "application/json; charset=utf-8")
        return headerMap
    }

    internal fun getHeader(): Map<String, String> {
        // Live backing map; use getHeaders when a snapshot is needed.
        return headerMap
    }

    object Credentials {
        /**
         * 构造 Basic Authentication header 值。
         */
        fun basic(username: String, password: String): String {
            val credentials = "$username:$password"
            val encodedCredentials =
                Base64.encodeToString(
                    credentials.toByteArray(Charsets.ISO_8859_1),
                    Base64.NO_WRAP
                )
            return "Basic $encodedCredentials"
        }
    }

    /**
     * 返回 header map 的不可变快照。
     */
    fun getHeaders(): Map<String, String> {
        return headerMap.toMap()
    }
}
