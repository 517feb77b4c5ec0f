/*
 * Holds consent data through the shared cached-repo logic and falls back to an empty ConsentData
 * when none is stored.
 */
package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.ConsentCache
import com.velsavio.baconandroidsdk.internal.data.dao.DataStore
import com.velsavio.baconandroidsdk.internal.storage.FileCache2
import com.velsavio.baconandroidsdk.model.consent.ConsentData

/**
 * Repository for a user's consent data.
 */
internal class ConsentRepo(
    dao: DataStore<ConsentData>,
    uninitializedDataSupplier: () -> ConsentData = { ConsentData() }
) : CachedRepo<ConsentData>(dao, uninitializedDataSupplier) {

    // Passes the user ID to ConsentCache along with the file manager, and the supplier keeps its
    // default.
    constructor(userId: String, fileManager: FileCache2) : this(ConsentCache(userId, fileManager))
}
