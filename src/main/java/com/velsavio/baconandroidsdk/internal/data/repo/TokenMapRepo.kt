/*
 * Caches a map from string keys to OfflineToken objects through the shared cached-repo logic and
 * supplies an empty mutable map when none is stored.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.DataStore
import com.velsavio.baconandroidsdk.internal.data.dao.OfflineTokenCache
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.internal.token.OfflineToken

/**
 * Repository for the cached map of offline tokens.
 */
internal class TokenMapRepo(
    dao: DataStore<Map<String, OfflineToken>>,
    uninitializedDataSupplier: () -> Map<String, OfflineToken> = { mutableMapOf() }
) : CachedRepo<Map<String, OfflineToken>>(dao, uninitializedDataSupplier){

    // Wires OfflineTokenCache over the file manager and keeps the default supplier.
    constructor(fileManager: FileCache2) : this(OfflineTokenCache(fileManager))
}
