/*
 * Loads a class by name without initialising it, then invokes the first public method whose name
 * and argument count match.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a method of a class that may not be present, found by name through the context's class
 * loader. A missing class or method gives null.
 */
public final class ReflectionInvoker {
    public static final ReflectionInvoker INSTANCE = new ReflectionInvoker();

    private ReflectionInvoker() {
    }

    public Object invokeMethod(Context context, String className, String methodName, Object receiver, Object[] args) throws Exception {
        Class<?> type;
        try {
            type = Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Method method : type.getMethods()) {
            // Parameter types are not compared, so among overloads with the same count, whichever
            // getMethods lists first is called; a null receiver matches only static methods.
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length
                    && (receiver != null || Modifier.isStatic(method.getModifiers()))) {
                // Exceptions from invoke, including the target's own wrapped as
                // InvocationTargetException, propagate to the caller.
                return method.invoke(receiver, args);
            }
        }
        return null;
    }
}
