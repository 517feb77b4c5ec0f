package unnamed

/** The product config's success listener is the tagged holder's kind 27 (it logs the settings write). */
typealias SuccessCallback = TaggedHolder
