/*
 * Caches string-keyed RequestedDeletionCacheEntry values in requested_deletion_cache.json. The
 * serializer comes from the reified serializer() call for HashMap, so reads return a HashMap.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.data.model.RequestedDeletionCacheEntry
import com.velsavio.baconandroidsdk.internal.storage.FileManager
import kotlinx.serialization.serializer

internal class RequestedDeletionCache(
    fileManager: FileManager,
) : FileCache2<HashMap<String, RequestedDeletionCacheEntry>>(
    fileManager,
    cacheName,
    serializer<HashMap<String, RequestedDeletionCacheEntry>>(),
) {
    companion object {
        private const val cacheName = "requested_deletion"
    }
}
