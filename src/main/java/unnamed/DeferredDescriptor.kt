/*
 * Wraps a supplier and answers every descriptor query from the supplier's result, made on the
 * first query and reused after that, so a descriptor can refer to itself or to one not built yet.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * A descriptor made on first use by its supplier, so descriptors that refer to each other can be
 * built; every member reads the made one.
 */
@OptIn(ExperimentalSerializationApi::class)
class DeferredDescriptor(deferred: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first queries call the supplier
     * once; if the supplier throws, the next query calls it again.
     */
    private val original: SerialDescriptor by lazy(deferred)

    /**
     * Getters rather than stored values, so constructing this never calls the supplier.
     */
    override val serialName: String
        get() = original.serialName
    override val kind: SerialKind
        get() = original.kind
    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
