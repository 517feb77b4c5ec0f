/*
 * Every field is set once in the constructor; getTarget returns the receiver that registerMethod
 * is invoked on, and ReflectiveCall adds payload conversion on top.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * A register method found by reflection: the class that declares it, the method, the instance that
 * it is called on and the callback interface whose proxy it takes.
 */
public class ReflectiveInvoker {
    public final Class targetClass;
    public final Method registerMethod;
    public final Class callbackClass;
    public final Object target;

    public ReflectiveInvoker(Class targetClass, Method registerMethod, Class callbackClass, Object target) {
        this.targetClass = targetClass;
        this.registerMethod = registerMethod;
        this.callbackClass = callbackClass;
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
