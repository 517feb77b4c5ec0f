package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A service that sends its calls through the client and runs them in the coroutine context.
 */
class ScopedService(@JvmField val client: ApiClient, @JvmField val context: CoroutineContext)
