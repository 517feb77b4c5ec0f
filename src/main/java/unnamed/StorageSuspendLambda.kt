/*
 * A suspend function object that ignores its CoroutineScope and returns whatever storage.write
 * gives for the key, tag, payload and metadata.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A suspend block of the request storage (kind 7): writes a request with its tag, bytes and metadata. */
class StorageSuspendLambda(
    @JvmField val storage: RequestStorage,
    @JvmField val key: String,
    @JvmField val tag: String?,
    @JvmField val payload: ByteArray?,
    @JvmField val metadata: RequestMetadata?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * completion and kind are carried but not used here; tag, payload and metadata may be null and
     * are passed on as they are.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = storage.write(key, tag, payload, metadata)
}
