/*
 * Wraps a DataStore with an in-memory copy and a fallback supplier used when nothing is stored,
 * and all methods share one lock.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.DataStore

internal open class CachedRepo<T>(
    private val dao: DataStore<T>,
    private val uninitializedDataSupplier: () -> T
) {

    private val lock = Any()
    private var cachedValue: T? = null

    fun clear() = synchronized(lock) {
        cachedValue = null
        dao.delete()
    }

    fun save(data: T) = synchronized(lock) {
        cachedValue = data
        dao.write(data)
    }

    fun loadFromDao(): T = synchronized(lock) {
        dao.read() ?: uninitializedDataSupplier()
    }

    /**
     * Never reads the store, so before any save or refresh it returns a fresh supplier value and
     * caches it.
     */
    fun getOrCreate(): T = synchronized(lock) {
        cachedValue ?: uninitializedDataSupplier().also { cachedValue = it }
    }

    fun refresh(): T = synchronized(lock) {
        (dao.read() ?: uninitializedDataSupplier()).also { cachedValue = it }
    }
}
