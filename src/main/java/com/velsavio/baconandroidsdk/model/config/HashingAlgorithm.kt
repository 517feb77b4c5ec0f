/*
 * Ties each integer code to a JCA Mac name and a JWT alg header; fromCode falls back to
 * HmacSHA384, so an unknown code such as 7 gives HS384 rather than an error.
 */
package com.velsavio.baconandroidsdk.model.config

/**
 * The HMAC algorithms for offline tokens: [spec] is the JCA name, [jwtAlgorithm] the JWT "alg".
 */
enum class HashingAlgorithm(val code: Int, val spec: String, val jwtAlgorithm: String) {
    HmacSHA256(0, "HmacSHA256", "HS256"),
    HmacSHA384(1, "HmacSHA384", "HS384"),
    HmacSHA512(2, "HmacSHA512", "HS512");

    companion object {
        /** An unknown code is read as [HmacSHA384], the default. */
        @JvmStatic
        fun fromCode(code: Int): HashingAlgorithm = entries.firstOrNull { it.code == code } ?: HmacSHA384
    }
}
