/*
 * A single method get, which may return null, is called for an instance each time.
 */
package unnamed

/**
 * Provides an instance each time it is asked; the factories of the services get their parts from
 * other providers.
 */
interface InstanceFactory {
    fun get(): Any?
}
