/*
 * Names and base types for creating view models: a factory turns a class into a StoredModel, the
 * ModelStore keeps models by string key, and clearing a model runs its onCleared hook. The three
 * create forms chain from KClass to Class with extras to plain Class, so a factory needs to
 * override only the step it serves.
 */
package unnamed

import kotlin.reflect.KClass

/** The view model provider's names for the creation extras: the extras and their writable copy. */
typealias Extras = ViewModelExtras
typealias MutableExtras = MutableViewModelExtras

/** The monitor that the view model provider creates and looks up under. */
class LockObject

/** The keys that the view model provider puts into a view model's creation extras. */
object ModelKeys {
    /** The key under which the view model's own key is put. */
    @JvmField
    val KEY = Any()
}

/** A view model kept in a store: clearing it runs its onCleared once it leaves the store. */
abstract class StoredModel {
    open fun onCleared() {
    }

    fun clear() {
        onCleared()
    }
}

/** The view models of an owner, by key. */
class ModelStore {
    /**
     * LinkedHashMap keeps the order in which models were put, so any walk over the store sees that
     * order.
     */
    @JvmField
    val models: MutableMap<String, StoredModel> = LinkedHashMap()
}

/**
 * Creates view models. A factory that implements only the plain create still works: the other
 * forms fall back to it.
 */
interface ModelFactory {
    fun create(modelClass: Class<*>): StoredModel =
        throw UnsupportedOperationException("create(Class) is not implemented by ${javaClass.name}")

    /**
     * The extras are dropped on this default path.
     */
    fun createWithExtras(modelClass: Class<*>, extras: MutableExtras): StoredModel = create(modelClass)

    /**
     * ClassMapping.javaClassOf turns the KClass into its Class before the extras form is asked.
     */
    fun createFromKClass(modelClass: KClass<*>, extras: MutableExtras): StoredModel =
        createWithExtras(ClassMapping.javaClassOf(modelClass), extras)
}

/**
 * A factory that is asked again when a kept view model is handed out, so that the view model is
 * attached to the owner's saved-state registry and lifecycle.
 */
abstract class RequeryFactory : ModelFactory {
    @JvmField
    var registry: SavedStateStore? = null

    @JvmField
    var lifecycle: FlowHolder? = null
}
