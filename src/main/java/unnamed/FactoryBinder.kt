package unnamed

import android.content.Context

/**
 * Converts a value to its animation vector and back (the two-way converter that an animated value
 * holder is given).
 */
class FactoryBinder<T, V : AnimationVector>(
    @JvmField val toVector: Function1<T, V>,
    @JvmField val fromVector: Function1<V, T>
) : ComponentProvider {
    /** Kind 14: the default request properties of an HTTP data source, the headers set on each of its requests. */
    @JvmField
    var requestProperties: MutableMap<String, String>? = null

    /** The session data role: the providers of the app context, the shared config and the time source. */
    @JvmField
    var sessionParts: Array<ComponentProvider>? = null

    constructor(context: ComponentProvider, config: ComponentProvider, timeSource: ComponentProvider) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        sessionParts = arrayOf(context, config, timeSource)
    }

    /** The delayed in-app DAO role: the helper of the database that holds its table, and the logger. */
    @JvmField
    var dbHelper: Any? = null

    @JvmField
    var logger: Any? = null

    constructor(dbHelper: DatabaseHelper, logger: EventLogger) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        this.dbHelper = dbHelper
        this.logger = logger
    }

    /** Deletes every row of the delayed in-app table. */
    fun deleteAll() {
        val helper = dbHelper as DatabaseHelper
        try {
            EventLogger.logMessage("Deleting all delayed legacy in-apps from delayedLegacyInApps")
            helper.writableDatabase.delete("delayedLegacyInApps", null, null)
        } catch (e: android.database.sqlite.SQLiteException) {
            EventLogger.logFailure("Could not clear delayed legacy in-apps from database delayedLegacyInApps.", e)
        }
    }

    /** The session data built from what its three providers give now. */
    override fun get(): Any {
        val parts = sessionParts ?: throw ClassCastException("Not a session data factory")
        return SessionDataHolder(parts[0].get() as Context, parts[1].get(), parts[2].get())
    }

    /** The class's companion, which the event storage names before it builds the DAO role. */
    companion object
}

/** A binder of another role, selected by kind; its converter functions fail as a cast to that role would. */
fun FactoryBinder(kind: Int): FactoryBinder<Any?, AnimationVector> {
    val binder = FactoryBinder<Any?, AnimationVector>({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") })
    when (kind) {
        14 -> binder.requestProperties = HashMap()
    }
    return binder
}
