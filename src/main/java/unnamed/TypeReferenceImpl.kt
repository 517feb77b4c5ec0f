/*
 * A KType assembled from its parts, with an always-empty annotation list. toString renders it
 * without wrapper substitution, so a primitive class such as Int prints as the primitive name int.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * A type without full reflection: its classifier, its type arguments and whether it is nullable.
 * Its text is the class name, the arguments in angle brackets (each through the projection
 * formatter, KotlinxSerialDispatch case 18) and a '?' when nullable.
 */
class TypeReferenceImpl(
    override val classifier: KClassifier,
    override val arguments: List<KTypeProjection>,
    override val isMarkedNullable: Boolean
) : KType {
    override val annotations: List<Annotation>
        get() = emptyList()

    /** With convertPrimitiveToWrapper a primitive class is named by its wrapper class. */
    fun asString(convertPrimitiveToWrapper: Boolean): String {
        // A classifier that is not a class, such as a type parameter, has no Java class and falls
        // back to its own toString.
        val javaClass = (classifier as? KClass<*>)?.java
        val name = when {
            javaClass == null -> classifier.toString()
            // For example, Int gives java.lang.Integer when convertPrimitiveToWrapper is set and
            // int when it is not.
            convertPrimitiveToWrapper && javaClass.isPrimitive -> javaClass.kotlin.javaObjectType.name
            else -> javaClass.name
        }
        val formatter = KotlinxSerialDispatch(this)
        // A type with no arguments gets no angle brackets, so a plain type is just its name plus
        // an optional '?'.
        val args = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">") { formatter.invoke(it) as String }
        return name + args + if (isMarkedNullable) "?" else ""
    }

    override fun toString(): String = asString(false)
}
