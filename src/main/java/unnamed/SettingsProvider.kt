package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Fetches and handles returning app settings data. */
class SettingsProvider(
  val backgroundContext: CoroutineContext,
  val timeSource: TimeSource,
  val configFetcher: ConfigFetcher,
) {
  /** Local cache of settings data, filled the first time it's accessed. */
  val cachedSettings: AtomicReference<AppSettings?> = AtomicReference(null)

  init {
    CoroutineScope(backgroundContext).launch { SettingsFetchTask(this@SettingsProvider).fetch() }
  }

  /** Returns the cached settings data, fetching it first if needed. */
  fun getSettings(): AppSettings {
    // If the settings are not retrieved, do so in a blocking manner.
    if (cachedSettings.get() == null) {
      // Blocks the calling thread until the fetch finishes, even on the main thread.
      val settings = runBlocking(EmptyCoroutineContext) { SettingsFetchTask(this@SettingsProvider).fetch() }
      // If another thread filled the cache first, its value is kept, so every caller returns the
      // same instance.
      cachedSettings.compareAndSet(
        /*expected=*/ null,
        /*newValue=*/ settings,
      )
    }
    return cachedSettings.get()!!
  }

  // Settings without a fetch time or a max age count as expired.
  val isExpired: Boolean
    get() {
      val lastFetchTime = getSettings().expiresAt
      val ttlDuration = getSettings().maxAge
      // A missing expiry or max age counts as expired. Otherwise, with expiresAt 100 and maxAge
      // 60, settings expire once now reaches 160.
      return !(lastFetchTime != null && ttlDuration != null) ||
        (timeSource.now().value - lastFetchTime >= ttlDuration)
    }

  suspend fun updateSettings(settings: AppSettings) {
    try {
      configFetcher.fetch { settings }
    } catch (ex: IOException) {
      // Only IOException is logged and swallowed; any other exception reaches the caller.
      Log.w("FirebaseSessions", "Failed to update config values: $ex")
    }
  }
}
