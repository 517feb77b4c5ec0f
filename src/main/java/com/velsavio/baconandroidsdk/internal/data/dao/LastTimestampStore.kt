/*
 * Keeps one Long timestamp per user in the shared preferences reached through SharedPrefsRepo,
 * under a key built from a fixed prefix and the user id. As with DeviceIdStore, ensurePrefs must
 * already have supplied a Context and the weak reference must still hold the preferences.
 * Otherwise read falls back to -1 and write and delete only log.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.log.SdkLogger

internal class LastTimestampStore(
    private val prefsRepo: SharedPrefsRepo,
    userId: String?,
) : DataStore<Long> {
    private companion object {
        private const val timestampKeyPrefix = "agegating.store_age_range.last_timestamp."
        private const val anonymousUserId = "anonymous"
    }

    /**
     * A null userId maps to anonymous, so the key becomes the prefix followed by anonymous, and
     * that slot is shared with any user whose id is literally anonymous.
     */
    private val timestampKey = "$timestampKeyPrefix${userId ?: anonymousUserId}"

    override fun write(data: Long) {
        // Only forwards to writeTimestamp, which callers can also use directly.
        writeTimestamp(data)
    }

    fun writeTimestamp(timestamp: Long) {
        SdkLogger.logInfo(
            this,
            "⬇️ Writing $timestampKey=$timestamp to shared preferences file ${DataStore.prefsFileName}..."
        )

        // commit() blocks until the value is stored and reports true or false; null here means the
        // weak reference no longer held the preferences.
        val successfull = prefsRepo.getPrefsRef().get()?.edit()?.putLong(timestampKey, timestamp)?.commit()

        if (successfull == true) {
            SdkLogger.logInfo(
                this,
                "✅ Finished writing $timestampKey=$timestamp to shared preferences file ${DataStore.prefsFileName}..."
            )
        } else {
            if (successfull == null) {
                SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
            }
            SdkLogger.logWarn(
                this,
                "❌ Failed writing $timestampKey=$timestamp to shared preferences file ${DataStore.prefsFileName}. "
            )
        }

        SdkLogger.logInfo(
            this,
            "✅ Finished writing $timestampKey=$timestamp to shared preferences file ${DataStore.prefsFileName}."
        )
    }

    override fun read(): Long {
        val prefs = prefsRepo.getPrefsRef().get()

        if (prefs == null) {
            SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
        }

        // -1 comes back both when nothing is stored and when the preferences are unavailable, so
        // -1 acts as the no-timestamp marker.
        return prefs?.getLong(timestampKey, -1L) ?: -1L
    }

    override fun delete() {
        val successfull = prefsRepo.getPrefsRef().get()?.edit()?.remove(timestampKey)?.commit()

        if (successfull == true) {
            SdkLogger.logInfo(
                this,
                "✅ Finished deleting $timestampKey from shared preferences file ${DataStore.prefsFileName}..."
            )
        } else {
            if (successfull == null) {
                SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
            }
            SdkLogger.logWarn(
                this,
                "❌ Failed deleting $timestampKey from shared preferences file ${DataStore.prefsFileName}. "
            )
        }

        SdkLogger.logInfo(
            this,
            "✅ Finished deleting $timestampKey from shared preferences file ${DataStore.prefsFileName}."
        )
    }
}
