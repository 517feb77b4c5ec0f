/*
 * Caches string-keyed UserPostData entries in post_data_cache.json. The whole map is written and
 * read as one JSON object, so changing a single entry means rewriting the full map.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.post.UserPostData
import com.velsavio.baconandroidsdk.internal.storage.FileManager
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class PostDataCache(
    fileManager: FileManager,
) : FileCache2<Map<String, UserPostData>>(
        fileManager,
        cacheName,
        MapSerializer(
            String
                .serializer(),
            UserPostData
                .serializer(),
        ),
    ) {
    companion object {
        private const val cacheName = "post_data"
    }
}
