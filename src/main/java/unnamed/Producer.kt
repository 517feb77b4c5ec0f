package unnamed

/** A seeker's answer: the timestamp search result under the name that the seekers give it. */
typealias Producer = SearchResult
