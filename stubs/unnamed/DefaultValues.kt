// Stands in for Compose's default-value lambda of a composition local that has no value until provided.
package unnamed

object DefaultValues {
    @JvmField val DEFAULT: () -> Any? = { null }
}
