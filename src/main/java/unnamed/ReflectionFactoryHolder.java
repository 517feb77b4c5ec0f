package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KType;

/**
 * The factory of Kotlin classes and types that reflection uses (the full one of kotlin-reflect),
 * and the type of a class without arguments.
 */
public final class ReflectionFactoryHolder {
    public static final ReflectionFactory factory = new kotlin.reflect.jvm.internal.ReflectionFactoryImpl();

    private ReflectionFactoryHolder() {
    }

    public static KType typeOf(Class cls) {
        return Reflection.typeOf(cls);
    }
}
