/*
 * Chooses the reflection factory once, during class initialisation, and keeps it in factory for
 * every later call.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The factory that turns Kotlin callable references into reflected properties and classes: the
 * full reflection library's factory when it is on the class path, else the plain one, which
 * reflects nothing.
 */
public final class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory found;
        try {
            found = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            found = new ReflectionFactory();
        }
        factory = found;
    }

    private Reflection() {
    }
}
