/*
 * Returns the Java Class behind a KClass, through its java property.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * Maps a Kotlin class to the Java class that the caches key on.
 */
object ClassMapping {
    @JvmStatic
    fun javaClassOf(kc: KClass<*>): Class<*> = kc.java
}
