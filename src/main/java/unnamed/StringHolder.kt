package unnamed

/**
 * A map from names to lists of values, keeping the order in which names were first added.
 */
open class StringHolder : LinkedHashMap<String, List<String>>()
