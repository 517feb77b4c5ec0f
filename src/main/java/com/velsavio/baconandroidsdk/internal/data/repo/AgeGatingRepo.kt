/*
 * Keeps age-gating data in memory in front of a file-backed cache, with one lock guarding both so
 * that clear, save and load never interleave.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.AgeGatingCache
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.model.age.AgeGatingData

/**
 * Repository for [AgeGatingData].
 */

internal class AgeGatingRepo(
    private val dao: AgeGatingCache,
) {
    private val lock = Any()
    private var cachedData: AgeGatingData? = null

    constructor(fileManager: FileCache2) : this(AgeGatingCache(fileManager))

    fun clear() = synchronized(lock) {
        cachedData = null
        dao.delete()
    }

    fun save(data: AgeGatingData) = synchronized(lock) {
        cachedData = data
        dao.write(data)
    }

    fun load(): AgeGatingData? = synchronized(lock) {
        // A null read is not cached, so the next load reads the file again.
        cachedData ?: dao.read().also { cachedData = it }
    }
}
