package unnamed

/** A URL's query: each name with its values, in the order they came. */
class QueryParameters(@JvmField val values: Map<String, List<String>>)
