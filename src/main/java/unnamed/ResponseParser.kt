package unnamed

/**
 * Reads the answers to an uploader's requests.
 */
class ResponseParser
