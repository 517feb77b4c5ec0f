/*
 * Stores one device id string under the key device_id in the shared preferences reached through
 * SharedPrefsRepo. Each call fetches the preferences from the repo's weak reference. So nothing is
 * read or written unless ensurePrefs has already run with a Context and that reference still holds
 * the preferences.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.log.SdkLogger

internal class DeviceIdStore(private val prefsRepo: SharedPrefsRepo) : DataStore<String> {
    private companion object {
        private const val deviceIdKey = "device_id"
    }

    override fun write(data: String) {
        SdkLogger.logInfo(
            this,
            "⬇️ Writing $deviceIdKey=$data to shared preferences file ${DataStore.prefsFileName}..."
        )

        // commit() writes synchronously and returns true or false. The ?. chain yields null when
        // the weak reference is empty, which the else branch separates from a plain commit
        // failure.
        val successfull = prefsRepo.getPrefsRef().get()?.edit()?.putString(deviceIdKey, data)?.commit()

        if (successfull == true) {
            SdkLogger.logInfo(
                this,
                "✅ Finished writing $deviceIdKey=$data to shared preferences file ${DataStore.prefsFileName}..."
            )
        } else {
            if (successfull == null) {
                SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
            }
            SdkLogger.logWarn(
                this,
                "❌ Failed writing $deviceIdKey=$data to shared preferences file ${DataStore.prefsFileName}. "
            )
        }

        SdkLogger.logInfo(
            this,
            "✅ Finished writing $deviceIdKey=$data to shared preferences file ${DataStore.prefsFileName}."
        )
    }

    /**
     * Returns null both when no id has been stored and when the preferences are unavailable, so
     * callers cannot tell the two cases apart.
     */
    override fun read(): String? {
        val prefs = prefsRepo.getPrefsRef().get()

        if (prefs == null) {
            SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
        }

        return prefs?.getString(deviceIdKey, null)
    }

    override fun delete() {
        // Uses the same null-versus-false handling as write: null means the preferences were
        // unavailable, and false means the commit itself failed.
        val successfull = prefsRepo.getPrefsRef().get()?.edit()?.remove(deviceIdKey)?.commit()

        if (successfull == true) {
            SdkLogger.logInfo(
                this,
                "✅ Finished deleting $deviceIdKey from shared preferences file ${DataStore.prefsFileName}..."
            )
        } else {
            if (successfull == null) {
                SdkLogger.logWarn(this, "❓Context required for shared preferences access was was lost.")
            }
            SdkLogger.logWarn(
                this,
                "❌ Failed deleting $deviceIdKey from shared preferences file ${DataStore.prefsFileName}. "
            )
        }

        SdkLogger.logInfo(
            this,
            "✅ Finished deleting $deviceIdKey from shared preferences file ${DataStore.prefsFileName}."
        )
    }
}
