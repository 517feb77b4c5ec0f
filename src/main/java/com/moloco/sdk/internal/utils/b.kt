package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine context key of a held mutex (short name b): keys of the same mutex are equal, so a
 * coroutine finds the marker of the mutex that it holds and of no other.
 */
data class b(@JvmField val mutex: Mutex) : CoroutineContext.Key<a>
