/*
 * Holds a JWT header that kotlinx.serialization writes under the short keys alg and typ, with the
 * type set to JWT unless a caller gives another.
 */
package com.velsavio.baconandroidsdk.internal.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JWTHeader(
    @SerialName(ALG_KEY)
    val algorithm: String,
    @SerialName(TYP_KEY)
    val type: String = DEFAULT_TYP
) {
    companion object {
        private const val ALG_KEY = "alg"
        private const val TYP_KEY = "typ"
        private const val DEFAULT_TYP = "JWT"
    }
}
