/*
 * Holds a serializable token string; it is valid only when the text is non-empty and the inherited
 * expiry check also passes.
 */
package com.velsavio.baconandroidsdk.internal.token

import com.velsavio.baconandroidsdk.model.validation.BaseDataTimeExpiryValidation
import kotlinx.serialization.Serializable

@Serializable
data class OfflineToken(private var token: String = "") : BaseDataTimeExpiryValidation() {
    fun getTokenText(): String {
        return token
    }

    fun setTokenText(value: String) {
        token = value
    }

    /**
     * An empty token is invalid even when the inherited expiry check passes.
     */
    override fun isValid(): Boolean {
        return token.isNotEmpty() && super.isValid()
    }
}
