/*
 * Caches a map from string keys to UserPostData through the shared cached-repo logic and supplies
 * an empty mutable map when nothing is stored.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.DataStore
import com.velsavio.baconandroidsdk.internal.data.dao.PostDataCache
import com.velsavio.baconandroidsdk.internal.post.UserPostData
import com.velsavio.baconandroidsdk.internal.storage.FileCache2

/**
 * Repository for the cached map of user post data.
 */
internal class PostMapRepo(
    dao: DataStore<Map<String, UserPostData>>,
    uninitializedDataSupplier: () -> Map<String, UserPostData> = { mutableMapOf() }
) : CachedRepo<Map<String, UserPostData>>(dao, uninitializedDataSupplier) {

    // Builds a PostDataCache from the file manager and keeps the default supplier.
    constructor(fileManager: FileCache2) : this(PostDataCache(fileManager))
}
