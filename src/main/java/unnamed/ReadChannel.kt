/*
 * Declares the body channel type, a shared EMPTY instance for bodiless responses, a channel that
 * reads from a source in a coroutine context, and a buffer pool type.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/** A response body as the HTTP engine hands it on: bytes that its reader takes in turn. */
interface ReadChannel {
    companion object
}

/** The channels that the engine shares. */
object ReadChannels {
    /** The body of a response that carries none. */
    @JvmField
    val EMPTY: ReadChannel = object : ReadChannel {}
}

/** A body read from [source] in the engine's coroutine [context]. */
class StreamReadChannel(@JvmField val source: Source, @JvmField val context: CoroutineContext) : ReadChannel

/** The byte buffers that the engine's channels read into; the engine names only its companion. */
class BufferPool {
    companion object
}
