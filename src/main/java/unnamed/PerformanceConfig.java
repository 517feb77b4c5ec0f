/*
 * Holds fixed default settings: caching, prefetching and retries are all on, concurrency is capped
 * at 4, and the mode is RESPECT_PERFORMANCE.
 */
package unnamed;

public final class PerformanceConfig {
    public final boolean cacheEnabled;
    public final boolean prefetchEnabled;
    public final boolean retryEnabled;
    public final int maxConcurrency;
    public final PerformanceMode performanceMode;

    public PerformanceConfig() {
        PerformanceMode mode = PerformanceMode.RESPECT_PERFORMANCE;
        this.cacheEnabled = true;
        this.prefetchEnabled = true;
        this.retryEnabled = true;
        this.maxConcurrency = 4;
        this.performanceMode = mode;
    }

}
