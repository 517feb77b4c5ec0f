/*
 * One suspend call reads settings through the provider's fetcher with an identity transform,
 * returns them unchanged, and seeds the provider's atomic cache.
 */
package unnamed

/** Reads the settings that the provider's fetcher keeps; the first read fills the provider's cache. */
class SettingsFetchTask(private val provider: SettingsProvider) {
  /**
   * compareAndSet(null, …) succeeds only while the cache is empty, so later fetches return new
   * settings without replacing the cached ones.
   */
  suspend fun fetch(): AppSettings =
    provider.configFetcher.fetch { it }.also { provider.cachedSettings.compareAndSet(null, it) }
}
