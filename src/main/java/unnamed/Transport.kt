package unnamed

/**
 * The transport that an uploader sends its batches on.
 */
interface Transport
