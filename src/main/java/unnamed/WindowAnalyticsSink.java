package unnamed;

/**
 * Hears the second playback library's analytics.
 */
public interface WindowAnalyticsSink {
}
