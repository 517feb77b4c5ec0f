/*
 * Keeps ConsentData separately for each user: the userId goes into the file prefix, so user abc
 * reads and writes consent_data_abc_cache.json and never another user's file.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.storage.FileManager
import com.velsavio.baconandroidsdk.model.consent.ConsentData

internal class ConsentCache(
    userId: String,
    fileManager: FileManager,
) : FileCache2<ConsentData>(
    fileManager,
    "${cacheName}_$userId",
    com.velsavio.baconandroidsdk.model.consent.ConsentData.serializer(),
) {
    companion object {
        private const val cacheName = "consent_data"
    }
}
