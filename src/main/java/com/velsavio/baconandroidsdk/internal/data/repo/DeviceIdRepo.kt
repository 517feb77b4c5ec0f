package com.velsavio.baconandroidsdk.internal.data.repo

import com.velsavio.baconandroidsdk.internal.data.dao.DataStore
import com.velsavio.baconandroidsdk.internal.data.dao.DeviceIdStore
import com.velsavio.baconandroidsdk.internal.data.dao.SharedPrefsRepo
import java.util.UUID

/**
 * Repository for the device ID; a random UUID is generated when none is stored.
 */
internal class DeviceIdRepo(
    dao: DataStore<String>,
    uninitializedDataSupplier: () -> String = ::getNewDeviceId
) : CachedRepo<String>(dao, uninitializedDataSupplier) {

    /**
     * Values come from shared preferences; when none is stored a new random UUID is made, so an id
     * survives only once saved.
     */
    constructor(sharedPrefsRepo: SharedPrefsRepo) : this(DeviceIdStore(sharedPrefsRepo))

    companion object {
        // A new UUID on every call; two calls before a save give different ids.
        private fun getNewDeviceId(): String = UUID.randomUUID().toString()
    }
}
