package com.velsavio.baconandroidsdk.internal.api

/**
 * Factory interface for creating wrapped listeners from raw callbacks.
 *
 * Used by [ListenerHolder]; it is called with null to create the wrapped
 * instance used while no callback is registered.
 *
 */
interface ListenerFactory<T, Wrapped> {
    /**
     * Creates a wrapped listener from the given raw [listener] callback.
     *
     * @param listener The raw callback from the caller, or null if unregistered.
     * @return A wrapped listener instance.
     */
    fun create(listener: T?): Wrapped
}
