/*
 * The import of kotlin.jvm.internal.Reflection shadows this package's Reflection class, so the
 * typeOf helpers go through Kotlin's own entry point.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import java.util.Map;

/**
 * The factory of Kotlin classes and types that reflection uses (the full one of kotlin-reflect),
 * and the types of a class without arguments, of a class with one argument, and of a map.
 */
public final class ReflectionFactoryHolder {
    /**
     * The factory is built directly, so loading this class needs kotlin-reflect present; without
     * it, initialisation fails.
     */
    public static final ReflectionFactory factory = new kotlin.reflect.jvm.internal.ReflectionFactoryImpl();

    private ReflectionFactoryHolder() {
    }

    public static KType typeOf(Class cls) {
        return Reflection.typeOf(cls);
    }

    public static KType typeOfWithArgument(Class cls, KTypeProjection argument) {
        return Reflection.typeOf(cls, argument);
    }

    public static KType mapTypeOf(KTypeProjection key, KTypeProjection value) {
        // With String and Int projections, this gives the type Map<String, Int>.
        return Reflection.typeOf(Map.class, key, value);
    }
}
