package unnamed

/**
 * An error of the store's age signals API: -1 API not available, -2 store not found, -3 network
 * error, -4 store version too old, -5 app not owned, -6 service not available, -7 client
 * transient error, -8 internal error.
 */
class AgeApiException(val errorCode: Int) : Exception("Age signals API error: $errorCode")
