/*
 * Compares schemes by exact name, so "HTTP" and "http" differ; defaultType supplies "http" when an
 * address gives no scheme.
 */
package unnamed

/**
 * A URL's scheme, by its lower-case name.
 */
class ProxyType(@JvmField val name: String) {
    override fun equals(other: Any?) = other is ProxyType && other.name == name

    override fun hashCode() = name.hashCode()

    override fun toString() = name

    companion object {
        /** The scheme of an address that names none. */
        @JvmField
        val defaultType = ProxyType("http")
    }
}
