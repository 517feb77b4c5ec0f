// Stands in for the database library's flow producer: while it runs, an invalidation observer of
// the tables (the delegate's names) signals the channel, and each signal runs the query and sends
// its result on.
package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

class QueryCoroutine(
    @JvmField val database: RoomDatabase,
    @JvmField val tables: MultiRoleDelegate,
    @JvmField val signals: Channel<Unit>,
    @JvmField val query: QueryCallable,
    @JvmField val results: Channel<*>,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val observer = object : InvalidationTracker.Observer(tables.primary as Array<String>) {
            override fun onInvalidated(tables: Set<String>) {
                signals.trySend(Unit)
            }
        }
        // No first signal is sent, so no result comes before a table changes; Room's flow sends
        // one at start to query once.
        database.invalidationTracker.addObserver(observer)
        try {
            for (signal in signals) {
                (results as SendChannel<Any?>).send(query.call())
            }
        } finally {
            database.invalidationTracker.removeObserver(observer)
        }
    }
}
