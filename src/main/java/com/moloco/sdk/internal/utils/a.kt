/*
 * A context element whose key is its own lockKey, so a lookup of the context by lockKey returns
 * this marker.
 */
package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext

/** The marker in a coroutine's context that it holds the mutex of its key (short name a). */
class a(@JvmField val lockKey: b) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = lockKey
}
