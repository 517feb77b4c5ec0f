package unnamed

import android.content.Context
import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/**
 * Converts a value to its animation vector and back (the two-way converter that an animated value
 * holder is given).
 */
class FactoryBinder<T, V : AnimationVector>(
    @JvmField val toVector: Function1<T, V>,
    @JvmField val fromVector: Function1<V, T>
) : ComponentProvider, ParametrizedSerializerStore {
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

    /** The parametrized serializer cache role: the factory, and each class's entry kept with the class. */
    @JvmField
    var serializerFactory: ((KClass<Any>, List<KType>) -> KSerializer<Any?>?)? = null

    @JvmField
    var classEntries: SerializerClassValue? = null

    constructor(factory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        serializerFactory = factory
        classEntries = SerializerClassValue()
    }

    /**
     * The serializer of the class for the type arguments, made once by the factory; a failure that
     * the factory threw is kept and given back as a CapturedFailure.
     */
    override fun serializerFor(kc: KClass<Any>, list: ArrayList<KType>): Any? {
        val holder = (classEntries ?: throw ClassCastException("Not a serializer cache")).get(ClassMapping.javaClassOf(kc))
        var entry = holder.reference.get() as ParametrizedCacheEntry?
        if (entry == null) {
            synchronized(holder) {
                entry = holder.reference.get() as ParametrizedCacheEntry?
                if (entry == null) {
                    entry = ParametrizedCacheEntry()
                    holder.reference = SoftReference(entry)
                }
            }
        }
        val keys = ArrayList<TypeKey>(list.size)
        for (type in list) {
            keys.add(TypeKey(type))
        }
        val serializers = entry!!.serializers
        val outcome = serializers[keys] ?: run {
            val result: Any? = try {
                serializerFactory!!(kc, list)
            } catch (ex: Throwable) {
                CapturedFailure(ex)
            }
            val newOutcome = Outcome(result)
            serializers.putIfAbsent(keys, newOutcome) ?: newOutcome
        }
        return (outcome as Outcome).value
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
