package unnamed;

/**
 * Hears the bundled playback library's analytics.
 */
public interface PeriodAnalyticsSink {
}
