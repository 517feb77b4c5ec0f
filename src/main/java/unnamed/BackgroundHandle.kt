package unnamed

/** The background executor that a store is handed (the preference cleaner keeps none of it). */
interface BackgroundHandle
