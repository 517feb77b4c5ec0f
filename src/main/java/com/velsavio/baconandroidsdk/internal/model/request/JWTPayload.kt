/*
 * Holds JWT claims serialized under short keys: the standard aud, sub, iat, exp and iss claims,
 * plus dob, a date of birth stored as a Long.
 */
package com.velsavio.baconandroidsdk.internal.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JWTPayload(
    @SerialName(AUDIENCE_KEY)
    val audience: String,
    @SerialName(SUBJECT_KEY)
    val subject: String,
    @SerialName(ISSUED_AT_KEY)
    val issueTime: Long,
    @SerialName(EXPIRATION_KEY)
    val expirationTime: Long,
    @SerialName(DATE_OF_BIRTH_KEY)
    val dateOfBirthTime: Long,
    @SerialName(ISSUER_KEY)
    val issuer: String,
) {
    companion object {
        private const val SUBJECT_KEY = "sub"
        private const val AUDIENCE_KEY = "aud"
        private const val ISSUED_AT_KEY = "iat"
        private const val EXPIRATION_KEY = "exp"
        private const val DATE_OF_BIRTH_KEY = "dob"
        private const val ISSUER_KEY = "iss"
        /**
         * Public, unlike the key names, so code outside this class can read it; no field here uses
         * it.
         */
        const val CLIENT_NAME = "client"
    }
}
