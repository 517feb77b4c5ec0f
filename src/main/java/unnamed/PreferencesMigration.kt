/*
 * The preferences file is opened lazily on first use. The key set is copied, so cleanUp can empty
 * it without touching the caller's set. Both suspend functions reach their Function2 or Function3
 * callbacks by passing the continuation as the last argument, so a callback may return its value
 * directly or suspend.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Moves values from the shared preferences file [name] into a preferences data store, once.
 * [shouldMigrate] asks the run check, then whether the file holds one of the keys (any key when
 * every key is asked for, [MigrationKeyDefaults.all]); [migrate] hands the file's values of those
 * keys to the copy step; [cleanUp] removes the moved keys from the file and deletes the file once
 * it is empty.
 */
class PreferencesMigration(
    private val context: Context,
    private val name: String,
    keysToMigrate: Set<String>,
    private val shouldRunMigration: Function2<Any?, Any?, Any?>,
    private val migrationStep: Function3<Any?, Any?, Any?, Any?>,
) {
    private val sharedPrefs: SharedPreferences by lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    // null stands for every key of the file
    private val keySet: MutableSet<String>? =
        if (keysToMigrate === MigrationKeyDefaults.all) null else keysToMigrate.toMutableSet()

    suspend fun shouldMigrate(currentData: MutablePreferences): Boolean {
        // If the callback returns a value, it is used at once; otherwise the coroutine suspends
        // until the callback resumes it.
        val run = suspendCoroutineUninterceptedOrReturn<Any?> { shouldRunMigration.invoke(currentData, it) }
        // Anything other than exactly true, including null, skips the migration.
        if (run != true) return false
        // For example, keys {a, b} with a file that holds only b means migrate. When every key is
        // asked for, any non-empty file means migrate.
        return keySet?.any(sharedPrefs::contains) ?: sharedPrefs.all.isNotEmpty()
    }

    suspend fun migrate(currentData: MutablePreferences): MutablePreferences {
        // String sets are copied, since the file's own sets must not change.
        val values = sharedPrefs.all.filter { (key, _) -> keySet == null || key in keySet }
            .mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
        // The step's result is cast to MutablePreferences, so a result of another type throws
        // ClassCastException.
        return suspendCoroutineUninterceptedOrReturn<Any?> { migrationStep.invoke(values, currentData, it) } as MutablePreferences
    }

    fun cleanUp() {
        val editor = sharedPrefs.edit()
        // When every key is asked for, the whole file is cleared; otherwise only the listed keys
        // are removed.
        if (keySet == null) editor.clear() else keySet.forEach { editor.remove(it) }
        // commit writes synchronously and reports whether it succeeded. A failure becomes an
        // IOException before the file is checked or deleted.
        if (!editor.commit()) throw IOException("Unable to delete migrated keys from SharedPreferences.")
        if (sharedPrefs.all.isEmpty()) context.deleteSharedPreferences(name)
        // Once the set is empty, a later shouldMigrate finds none of its keys and returns false.
        keySet?.clear()
    }
}
