package unnamed

/** An analytics listener event by kind, as the runnable dispatcher names it: ExtractorFactory's listener event role. */
typealias PlaybackAnalyticsEvent = ExtractorFactory

/** The same listener event role, under the name the Media3 release step uses. */
typealias MediaAnalyticsEvent = ExtractorFactory
