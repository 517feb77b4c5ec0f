// Stands in for the I/O library's byte payload that a filled buffer is turned into: the bytes written to the sink.
package unnamed

class BytePayload(@JvmField val sink: ByteSink)
