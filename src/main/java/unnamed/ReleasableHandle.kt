package unnamed

/** A reference-counted resource, as the runnable dispatcher names it: the same thing as ReleasableResource. */
typealias ReleasableHandle = ReleasableResource
