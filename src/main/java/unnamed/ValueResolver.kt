/*
 * A single read whose result type is nullable, so callers must handle null.
 */
package unnamed

/**
 * Reads the current value out of a provider holder.
 */
interface ValueResolver {
    fun decodeFrom(p1: ProviderHolder): Any?
}
