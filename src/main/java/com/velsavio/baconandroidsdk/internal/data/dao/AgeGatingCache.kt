/*
 * Persists a single AgeGatingData value as JSON through FileCache2, in the file
 * age_gating_cache_cache.json, built from this prefix plus the shared suffix.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.storage.FileManager
import com.velsavio.baconandroidsdk.model.age.AgeGatingData

internal class AgeGatingCache(
    fileManager: FileManager,
) : FileCache2<AgeGatingData>(fileManager, cacheName, com.velsavio.baconandroidsdk.model.age.AgeGatingData.serializer()) {
    companion object {
        private const val cacheName = "age_gating_cache"
    }
}
