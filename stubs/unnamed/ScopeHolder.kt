// Stands in for Compose's remembered coroutine scope holder (rememberCoroutineScope's remembered object).
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopeHolder(@JvmField val scope: CoroutineScope)
