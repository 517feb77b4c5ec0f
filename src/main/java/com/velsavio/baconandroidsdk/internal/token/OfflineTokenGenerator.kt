/*
 * Builds a JWT-shaped token for one user. The header and payload are serialized to JSON, URL-safe
 * Base64 encoded without padding and joined with a dot, and that text is HMAC-signed with the
 * configured key and algorithm. The signature is appended as a third segment. generate does not
 * check the config itself, so callers run validate first, as TokenProvider does. The returned
 * token also records its lifetime and cache time, and the inherited expiry check uses these later.
 */
package com.velsavio.baconandroidsdk.internal.token

import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.request.JWTHeader
import com.velsavio.baconandroidsdk.internal.model.request.JWTPayload
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.config.OfflineTokenGeneratorConfig
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.encodeToString

internal class OfflineTokenGenerator(private val userId: String, private val config: OfflineTokenGeneratorConfig) {

    @OptIn(ExperimentalEncodingApi::class)
    private fun encodeString(string: String): String {
        return encodeBytes(string.encodeToByteArray())
    }

    // URL-safe Base64 without padding
    @OptIn(ExperimentalEncodingApi::class)
    private fun encodeBytes(byteArray: ByteArray): String {
        // trimEnd drops the '=' padding; for example, 4 bytes encode to 8 characters ending in
        // "==", which leaves 6.
        return Base64.UrlSafe.encode(byteArray).trimEnd('=')
    }

    private fun hmacSign(key: String, data: String): ByteArray {
        SdkLogger.debug(this, "HMAC using algorithm spec: ${config.hashingAlgorithm.spec}")
        // The same spec string selects both the Mac algorithm and the key algorithm;
        // Mac.getInstance throws NoSuchAlgorithmException if the platform does not support it.
        val hmac = Mac.getInstance(config.hashingAlgorithm.spec)
        val secretKeySpec = SecretKeySpec(key.toByteArray(), config.hashingAlgorithm.spec)
        hmac.init(secretKeySpec)
        return hmac.doFinal(data.toByteArray())
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun generate(): OfflineToken {
        val offlineToken = OfflineToken()
        SdkLogger.debug(this, "JWT signature using algorithm: ${config.hashingAlgorithm.jwtAlgorithm}")
        val headers = JWTHeader(algorithm = config.hashingAlgorithm.jwtAlgorithm)
        val decodedHeaders = JsonCodec.defaultJson.encodeToString(headers)
        SdkLogger.debug(this, "Auto token decoded headers: $decodedHeaders")
        val base64EncodedHeaders = encodeBytes(decodedHeaders.encodeToByteArray())
        SdkLogger.debug(this, "Auto token encoded headers: $base64EncodedHeaders")

        // Integer division truncates milliseconds to whole epoch seconds.
        val timestampIssuedAtEpochSecs = System.currentTimeMillis() / 1000
        // For example, issued at 1000 with an expiration of 3600 gives an exp of 4600.
        val timestampExpireEpochSecs = timestampIssuedAtEpochSecs + config.offlineTokenExpirationTimeSecs
        val dateBirthYears =
            (((timestampIssuedAtEpochSecs - config.offlineDateOfBirthEpochSecs)) / 31 / 24 / 60 / 60)
        SdkLogger.debug(this, "Date of birth: $dateBirthYears years")
        val basePayload = JWTPayload(
            audience = "client",
            subject = userId,
            issueTime = timestampIssuedAtEpochSecs,
            expirationTime = timestampExpireEpochSecs,
            dateOfBirthTime = config.offlineDateOfBirthEpochSecs,
            issuer = config.offlineGameId
        )

        val decodedPayload = JsonCodec.defaultJson.encodeToString(basePayload)
        SdkLogger.debug(this, "Auto token plain payload: $decodedPayload")
        val base64EncodedPayload = encodeBytes(decodedPayload.encodeToByteArray())
        SdkLogger.debug(this, "Auto token base64 encoded payload: $base64EncodedPayload")

        // The signing input is exactly the encoded header and payload joined by a dot, so the
        // signature covers the encoded text rather than the raw JSON.
        val sb = "$base64EncodedHeaders.$base64EncodedPayload"

        SdkLogger.debug(this, "Auto token signature secret: ***")
        val hmacSignature = hmacSign(config.offlineTokenKey, sb)
        SdkLogger.debug(this, "Auto token plain ${config.hashingAlgorithm.spec} signature: $hmacSignature")
        val hmacSignatureEncoded = encodeBytes(hmacSignature)
        SdkLogger.debug(this,
            "Auto token base64 encoded ${config.hashingAlgorithm.spec} signature: $hmacSignatureEncoded")

        // The result has three dot-separated segments: header.payload.signature.
        offlineToken.setTokenText("${sb}.$hmacSignatureEncoded")
        SdkLogger.debug(this, "Generated token: ${offlineToken.getTokenText()}")
        // The TTL equals the configured expiration, and the cache time comes from a separate clock
        // read, so it can differ slightly from the issued-at value.
        offlineToken.ttlEpochSecs = config.offlineTokenExpirationTimeSecs
        offlineToken.dateCachedEpochSecs = System.currentTimeMillis() / 1000
        return offlineToken
    }

    /**
     * Checks run in order and only the first failure is returned; null means the key, game id and
     * expiration are all usable, and zero or negative expirations are rejected.
     */
    fun validate(): Failure? {
        if (config.offlineTokenKey.isEmpty()) {
            SdkLogger.error(this, "Offline token key must be set to generate an offline token")
            return Failure(Failure.FailureType.CONFIG_TOKEN_GEN_KEY_MISSING)
        }

        if (config.offlineGameId.isEmpty()) {
            SdkLogger.error(this, "Offline game id must be set to generate an offline token")
            return Failure(Failure.FailureType.CONFIG_TOKEN_GEN_GAME_ID_MISSING)
        }

        if (config.offlineTokenExpirationTimeSecs <= 0) {
            SdkLogger.error(this, "offlineTokenExpirationTimeSecs must be greater than 0")
            return Failure(Failure.FailureType.CONFIG_TOKEN_GEN_INVALID_EXPIRATION)
        }

        return null
    }


}
