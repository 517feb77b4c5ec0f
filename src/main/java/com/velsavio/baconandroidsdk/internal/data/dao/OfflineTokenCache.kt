/*
 * Caches a string-keyed map of OfflineToken values in offline_token_data_cache.json. The map
 * serializer is built from the String and OfflineToken serializers, so the whole map round-trips
 * as one JSON object.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.storage.FileManager
import com.velsavio.baconandroidsdk.internal.token.OfflineToken
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class OfflineTokenCache(
    fileManager: FileManager,
) : FileCache2<Map<String, OfflineToken>>(
        fileManager,
        cacheName,
        MapSerializer(
            String.serializer(),
            OfflineToken
                .serializer(),
        ),
    ) {
    companion object {
        private const val cacheName = "offline_token_data"
    }
}
