/*
 * Serialises updates through a coroutine Mutex, so two fetches never transform the same snapshot.
 * Readers see the latest value through the volatile property without locking.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Keeps the app's settings: fetch replaces them with what the transform makes of them, one change at a time. */
class ConfigFetcher(initial: AppSettings = AppSettings()) {
  private val mutex = Mutex()

  @Volatile
  var current: AppSettings = initial
    private set

  suspend fun fetch(transform: suspend (AppSettings) -> AppSettings): AppSettings =
    mutex.withLock { transform(current).also { current = it } }
}
