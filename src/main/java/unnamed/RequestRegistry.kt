/*
 * Computes one expiry per call from the wall clock and writes it under key.first into both stores'
 * preferences.
 */
package unnamed

/**
 * Stamps a fetched resource's key in both stores with its expiry (now plus the cleaner's
 * retention), the stamp that the cleaner's collectUnusedKeys compares with the time.
 */
object RequestRegistry {
    @JvmStatic
    fun register(key: Pair<String, String>, stores: Pair<TimestampStore, TimestampStore>) {
        val expiry = System.currentTimeMillis() + PreferenceCleaner.retentionMillis
        for (store in listOf(stores.first, stores.second)) {
            // A store whose source has no preferences is skipped without error, and apply writes
            // asynchronously. Example: at time 1,000 ms with a retention of 500, the stored value
            // is 1,500.
            store.source.getPreferences()?.edit()?.putLong(key.first, expiry)?.apply()
        }
    }
}
