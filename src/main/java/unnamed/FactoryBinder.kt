/*
 * One class plays several roles, and the constructor used picks the role: a two-way
 * value-to-vector converter, a holder of HTTP request headers, a session data factory, a delayed
 * in-app table DAO, a transport backend factory registry, or a parametrized serializer cache. Each
 * secondary constructor passes converter functions that throw ClassCastException, and it fills
 * only the nullable fields of its own role. Methods of one role therefore fail, through a throw or
 * a cast, when they are called on a binder built for another role.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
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

    /**
     * In the session data role, the three providers are stored in the order context, config, time
     * source, and get reads them by that index.
     */
    constructor(context: ComponentProvider, config: ComponentProvider, timeSource: ComponentProvider) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        sessionParts = arrayOf(context, config, timeSource)
    }

    /** The delayed in-app DAO role: the helper of the database that holds its table, and the logger. */
    @JvmField
    var dbHelper: Any? = null

    /**
     * Kept untyped; deleteAll casts dbHelper back to DatabaseHelper before use.
     */
    @JvmField
    var logger: Any? = null

    constructor(dbHelper: DatabaseHelper, logger: EventLogger) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        this.dbHelper = dbHelper
        this.logger = logger
    }

    /**
     * The backend factory role (kind 16; transport-runtime's backend factory provider): the app
     * context whose manifest names the backends, and the factory class of each backend name, read once.
     * The constructor's kind is not read.
     */
    @JvmField
    var applicationContext: Context? = null

    /**
     * Stays null until the first loadFactory call fills it, and it maps each backend name to its
     * factory class name.
     */
    @JvmField
    var backendProviders: Map<String, String>? = null

    /**
     * kind is accepted but not stored, so every binder made this way behaves the same.
     */
    constructor(context: Context, kind: Int) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        applicationContext = context
    }

    /** The parametrized serializer cache role: the factory, and each class's entry kept with the class. */
    @JvmField
    var serializerFactory: ((KClass<Any>, List<KType>) -> KSerializer<Any?>?)? = null

    /**
     * Holds one per-class holder whose entry sits behind a soft reference.
     */
    @JvmField
    var classEntries: SerializerClassValue? = null

    constructor(factory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) :
        this({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") }) {
        serializerFactory = factory
        // The fresh SerializerClassValue starts empty, so the first serializerFor call for each
        // class creates that class's entry.
        classEntries = SerializerClassValue()
    }

    /**
     * The serializer of the class for the type arguments, made once by the factory; a failure that
     * the factory threw is kept and given back as a CapturedFailure.
     */
    override fun serializerFor(kc: KClass<Any>, list: ArrayList<KType>): Any? {
        // The holder is looked up by the Java class of kc; a binder without classEntries throws
        // ClassCastException here.
        val holder = (classEntries ?: throw ClassCastException("Not a serializer cache")).get(ClassMapping.javaClassOf(kc))
        // The entry sits behind a soft reference, so it is null both on first use and after the
        // garbage collector has cleared it.
        var entry = holder.reference.get() as ParametrizedCacheEntry?
        if (entry == null) {
            // The reference is read again under the holder's lock, so two racing threads install
            // only one entry and share its map.
            synchronized(holder) {
                entry = holder.reference.get() as ParametrizedCacheEntry?
                if (entry == null) {
                    entry = ParametrizedCacheEntry()
                    holder.reference = SoftReference(entry)
                }
            }
        }
        // The keys keep the order of the type arguments, and the whole list, compared element by
        // element, is the map key for this parametrization.
        val keys = ArrayList<TypeKey>(list.size)
        for (type in list) {
            keys.add(TypeKey(type))
        }
        val serializers = entry!!.serializers
        // On a miss the factory runs outside any lock, so two threads may both call it;
        // putIfAbsent keeps whichever outcome was stored first, and both threads return that one.
        val outcome = serializers[keys] ?: run {
            val result: Any? = try {
                serializerFactory!!(kc, list)
            } catch (ex: Throwable) {
                CapturedFailure(ex)
            }
            // Wrapping the result in Outcome lets a null serializer be cached, so a stored null is
            // not mistaken for a miss.
            val newOutcome = Outcome(result)
            serializers.putIfAbsent(keys, newOutcome) ?: newOutcome
        }
        return (outcome as Outcome).value
    }

    /**
     * A new factory of the named backend, or null when no factory class is named for it or it can't
     * be made (transport-runtime's MetadataBackendRegistry behaviour: the meta-data of its
     * TransportBackendDiscovery service names each factory class as "backend:<class>", with the
     * comma-separated backend names as the value). The class named must be the CCT backend factory,
     * the one backend factory of this build: another class throws ClassCastException.
     */
    fun loadFactory(name: String): CctBackendFactory? {
        // Discovery runs on the first call only; the resulting map is kept even when it is empty.
        if (backendProviders == null) {
            backendProviders = discoverBackends(applicationContext as Context)
        }
        // A name missing from the map returns null before any reflection.
        val className = backendProviders!![name] ?: return null
        try {
            // A constructor that itself throws surfaces as InvocationTargetException, which is a
            // ReflectiveOperationException, so that case also ends in null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            // ClassNotFoundException is a ReflectiveOperationException, so it must be caught first
            // to get its own message.
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e)
        } catch (e: ReflectiveOperationException) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e)
        }
        return null
    }

    /**
     * Reads the meta-data bundle of the TransportBackendDiscovery service in the app's manifest
     * and turns it into a map from backend name to factory class name.
     */
    private fun discoverBackends(context: Context): Map<String, String> {
        val metadata = try {
            context.packageManager.getServiceInfo(
                ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA
            ).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing service declaration is treated the same way as missing meta-data.
            null
        }
        if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
            return emptyMap()
        }
        val backends = HashMap<String, String>()
        for (key in metadata.keySet()) {
            val value = metadata.get(key)
            // Keys without the backend: prefix and values that are not strings are skipped.
            if (value is String && key.startsWith("backend:")) {
                // Example: key backend:F with value "a, b," maps both a and b to F, and the empty
                // piece after the last comma is dropped.
                for (backendName in value.split(",")) {
                    val trimmed = backendName.trim()
                    if (trimmed.isNotEmpty()) {
                        // When two keys list the same backend name, the entry is overwritten, so
                        // whichever key the bundle yields later wins.
                        backends[trimmed] = key.substring("backend:".length)
                    }
                }
            }
        }
        return backends
    }

    /** Deletes every row of the delayed in-app table. */
    fun deleteAll() {
        // This cast fails on a binder built for another role.
        val helper = dbHelper as DatabaseHelper
        try {
            EventLogger.logMessage("Deleting all delayed legacy in-apps from delayedLegacyInApps")
            // A null where clause deletes every row. An SQLiteException is logged and not
            // rethrown, so the caller cannot tell whether the table was cleared.
            helper.writableDatabase.delete("delayedLegacyInApps", null, null)
        } catch (e: android.database.sqlite.SQLiteException) {
            EventLogger.logFailure("Could not clear delayed legacy in-apps from database delayedLegacyInApps.", e)
        }
    }

    /** The session data built from what its three providers give now. */
    override fun get(): Any {
        // A binder without session providers throws ClassCastException here.
        val parts = sessionParts ?: throw ClassCastException("Not a session data factory")
        // The providers are asked again on every call, so each SessionDataHolder carries their
        // current values; the first provider must give a Context, or the cast fails.
        return SessionDataHolder(parts[0].get() as Context, parts[1].get(), parts[2].get())
    }

    /** The class's companion (empty). */
    companion object
}

/** A binder of another role, selected by kind; its converter functions fail as a cast to that role would. */
fun FactoryBinder(kind: Int): FactoryBinder<Any?, AnimationVector> {
    // Both converters throw; only kind 14 gives the binder a role, an empty request property map,
    // and any other kind returns a binder with every role field null.
    val binder = FactoryBinder<Any?, AnimationVector>({ throw ClassCastException("Not a converter") }, { throw ClassCastException("Not a converter") })
    when (kind) {
        14 -> binder.requestProperties = HashMap()
    }
    return binder
}
