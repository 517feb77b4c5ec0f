/*
 * Gathers the SDK's JSON encode and decode helpers over two configurations. encodeReified,
 * encodeWith, decode and decodeWith use Json.Default, which throws on keys the target type lacks.
 * decodeDefault and decodeWithDefault use defaultJson, built from a builder action cast from
 * PolicyResultMapper. The reified variants pick the serializer from the type argument, and the
 * others take it explicitly.
 */
package com.velsavio.baconandroidsdk.internal.json

import com.velsavio.baconandroidsdk.internal.age.policy.PolicyResultMapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonCodec {

    @PublishedApi
    internal val defaultJson: Json = Json(builderAction = PolicyResultMapper(27) as JsonBuilder.() -> Unit)

    /** The configuration step of defaultJson, for its callback class. */
    @JvmStatic
    fun configure(builder: JsonBuilder): Any = builder.applyConfiguration()

    private fun JsonBuilder.applyConfiguration() {
        // With this set, extra keys in the input are skipped rather than raising a
        // SerializationException.
        ignoreUnknownKeys = true
    }

    inline fun <reified T> encodeReified(value: T): String =
        Json.Default.encodeToString(value)

    fun <T> encodeWith(
        serializer: KSerializer<T>,
        value: T
    ): String =
        Json.encodeToString(serializer, value)

    inline fun <reified T> decode(string: String): T =
        Json.decodeFromString(string)

    fun <T> decodeWith(
        serializer: KSerializer<T>,
        string: String
    ): T =
        Json.decodeFromString(serializer, string)

    inline fun <reified T> decodeDefault(string: String): T =
        defaultJson.decodeFromString(string)

    fun <T> decodeWithDefault(
        serializer: KSerializer<T>,
        string: String
    ): T =
        defaultJson.decodeFromString(serializer, string)
}
