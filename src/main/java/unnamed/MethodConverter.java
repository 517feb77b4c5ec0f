/*
 * An abstract strategy. newInstance may throw reflection's checked exceptions, which callers
 * handle, and checkInstantiable is a static guard a strategy can call first.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Makes an instance of a class without running its constructors; subclasses choose how.
 */
public abstract class MethodConverter {

    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException, InstantiationException;

    /**
     * Interfaces and abstract classes cannot be instantiated: they are refused.
     */
    public static void checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }
}
