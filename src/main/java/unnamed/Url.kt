/*
 * Validates and stores a URL's parts and builds derived views such as uri, authority, userInfo and
 * fullUrl as lazy values, which LazyFactory creates from AddressPartFunction objects told apart by
 * an integer. Java serialization replaces the instance with a SerializationProxy that carries the
 * shared serializer, and equality, hashing and toString depend on urlString alone.
 */
package unnamed

import java.io.Serializable
import kotlinx.serialization.Serializable as SerializableWith

/**
 * Holds the parts of a URL with lazily derived views; equality, hash and string form use [urlString].
 */
@SerializableWith(with = AddressSerializer::class)
class Address(
    val type: ProxyType?,
    val host: String,
    val port: Int,
    range: ArrayList<String>,
    encodedLocalPath: QueryParameters,
    fragment: String,
    val username: String?,
    val password: String?,
    val trailingQuery: Boolean,
    val urlString: String
) : Serializable {
    companion object {}

    init {
        // A port of 0 is accepted, so 0 through 65535 all pass, and any other value throws
        // IllegalArgumentException.
        require(port in 0..65535) { "Port must be between 0 and 65535, or 0 if not set. Provided: $port" }
        LazyFactory.create(ListFunction(1, range))
    }

    /**
     * Falls back to ProxyType.defaultType when no type is given.
     */
    val resolvedType: ProxyType = type ?: ProxyType.defaultType

    val resolvedAddresses = LazyFactory.create(
        MultiCaseFunction(7, range, this)
    )

    val uri = LazyFactory.create(
        AddressPartFunction(
            this,
            0
        )
    )

    init {
        LazyFactory.create(
            AddressPartFunction(
                this,
                1
            )
        )
    }

    val authority = LazyFactory.create(
        AddressPartFunction(
            this,
            2
        )
    )

    val userInfo = LazyFactory.create(
        AddressPartFunction(
            this,
            3
        )
    )

    val fullUrl = LazyFactory.create(
        AddressPartFunction(
            this,
            4
        )
    )

    private fun writeReplace(): Any = SerializationProxy().apply {
        serializer = AddressSerializerHolder.serializer
        value = this@Address
    }

    /**
     * Requires the exact same runtime class, so a subclass never equals an Address that has the
     * same urlString.
     */
    override fun equals(other: Any?) = this === other || (other != null) && (this::class == other::class)
            && urlString == (other as Address).urlString

    override fun hashCode() = urlString.hashCode()

    override fun toString() = urlString
}
