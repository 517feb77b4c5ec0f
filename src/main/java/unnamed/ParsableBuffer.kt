package unnamed

/**
 * The byte reader under the name that the stream parsers give it.
 */
typealias ParsableBuffer = ByteArrayReader
