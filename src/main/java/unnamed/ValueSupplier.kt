package unnamed

/**
 * A provider, under the name that the uploader's factory gives its parts' providers.
 */
typealias ValueSupplier = InstanceFactory
