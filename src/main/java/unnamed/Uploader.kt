package unnamed

/**
 * Sends batches on the transport with the request options, reads the answers with the parser, on
 * the scheduling plan; supplier gives what it sends.
 */
class Uploader(
    @JvmField val options: RequestOptions,
    @JvmField val parser: ResponseParser,
    @JvmField val scheduling: Scheduling,
    @JvmField val transport: Transport,
    @JvmField val supplier: ValueSupplier
)
