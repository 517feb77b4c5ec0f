/*
 * serialize writes only urlString. parse splits the text with java.net.URI and also passes the
 * original string to Address.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI

/**
 * Writes an address as its URL string and reads one back by parsing the string.
 */
object AddressSerializer : KSerializer<Address> {
    /**
     * The primitive STRING kind makes formats encode an address as one string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("unnamed.Address", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Address) = encoder.encodeString(value.urlString)

    override fun deserialize(decoder: Decoder): Address = parse(decoder.decodeString())

    @JvmStatic
    fun parse(urlString: String): Address {
        // URI throws URISyntaxException on malformed text, so deserialize fails instead of
        // building an Address.
        val uri = URI(urlString)
        val query = LinkedHashMap<String, MutableList<String>>()
        // The query stays percent-encoded. Empty pairs are dropped, a name without = gets an empty
        // value, and repeated names keep their order, so a=1&&a=2&b gives a=[1,2], b=[""].
        uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val eq = pair.indexOf('=')
            val name = if (eq == -1) pair else pair.substring(0, eq)
            query.getOrPut(name) { ArrayList() }.add(if (eq == -1) "" else pair.substring(eq + 1))
        }
        val userInfo = uri.rawUserInfo
        // Port -1 becomes 0, and a missing host or fragment becomes an empty string. The user info
        // splits at its first colon, and /a/b gives the segments "", a, b.
        return Address(
            uri.scheme?.let { ProxyType(it.lowercase()) },
            uri.host ?: "",
            if (uri.port == -1) 0 else uri.port,
            ArrayList((uri.rawPath ?: "").split('/')),
            QueryParameters(query),
            uri.rawFragment ?: "",
            userInfo?.substringBefore(':'),
            userInfo?.takeIf { it.contains(':') }?.substringAfter(':'),
            urlString.endsWith("?"),
            urlString,
        )
    }
}

/** The serializer that an address's Java serialization form names. */
object AddressSerializerHolder {
    @JvmField
    val serializer: KSerializer<Address> = AddressSerializer
}
