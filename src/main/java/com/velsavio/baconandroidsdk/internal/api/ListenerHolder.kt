package com.velsavio.baconandroidsdk.internal.api

/**
 * Generic thread-safe holder for a registered callback and its wrapped listener.
 *
 * Manages the registration lifecycle: set, register, read and unregister callbacks.
 * Uses a lock (synchronized) to guard registration and the locked read of the wrapped listener.
 *
 */
abstract class ListenerHolder<L, Wrapped>(private val factory: ListenerFactory<L, Wrapped>) {
    private val lock = Any()

    /**
     * Whether a callback is currently registered.
     */
    private var registered: Boolean = false

    /**
     * The wrapped listener. Created by the factory from null until a callback is registered.
     */
    @get:JvmName("wrappedValue")
    var wrapped: Wrapped = factory.create(null)
        private set

    /**
     * Writes here and in setRegistered do not take the lock, so they can interleave with register
     * or unregister.
     */
    fun setWrapped(value: Wrapped) {
        wrapped = value
    }

    fun setRegistered(value: Boolean) {
        registered = value
    }

    fun isRegistered(): Boolean = registered

    /**
     * Returns the wrapped listener (thread-safe read).
     *
     * @return The wrapped listener.
     */
    fun getWrapped(): Wrapped = synchronized(lock) { wrapped }

    /**
     * Registers a raw callback.
     * Wraps it with the factory and sets [isRegistered] to true.
     *
     * @param listener The callback implementation to register.
     */
    fun register(listener: L) = synchronized(lock) {
        // The new wrapped value and the registered flag change together under the lock, so a
        // locked read never sees one without the other.
        wrapped = factory.create(listener)
        registered = true
    }

    /**
     * Unregisters the callback. Sets [isRegistered] to false and replaces the wrapped listener
     * with the factory's wrapping of null.
     *
     */
    fun unregister(): Unit = synchronized(lock) {
        registered = false

        // Replaced with the null wrapping rather than left as it was, so a later read never
        // returns the old callback's wrapper.
        wrapped = factory.create(null)
    }

    /**
     * Reads the wrapped listener without acquiring [lock].
     */
    fun peekWrapped(): Wrapped = wrapped
}
