/*
 * Top-level extension functions that forward straight to the Encoder and Decoder methods, so that
 * call sites can use short names.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/*
 * The short names under which the bundled serialization library's encoder and decoder calls are
 * made: m writes a value, q writes null, A reads the not-null mark and z reads a value.
 */

fun <T> Encoder.m(serializer: SerializationStrategy<T>, value: T) {
    encodeSerializableValue(serializer, value)
}

@OptIn(ExperimentalSerializationApi::class)
fun Encoder.q() {
    // Writes the null marker for a nullable value that is absent.
    encodeNull()
}

@OptIn(ExperimentalSerializationApi::class)
fun Decoder.A(): Boolean {
    // Returns true when a value follows and should be read with z, and false when the stored value
    // is null.
    return decodeNotNullMark()
}

fun <T> Decoder.z(deserializer: DeserializationStrategy<T>): T {
    return decodeSerializableValue(deserializer)
}
