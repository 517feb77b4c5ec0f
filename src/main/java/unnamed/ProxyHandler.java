/*
 * Backs a dynamic proxy for a listener interface: Object methods are answered by identity, and
 * every other method runs the callback and returns null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The listener proxy of a reflective register call: a call of the listener runs the callback; the
 * Object methods answer for the proxy itself.
 */
public final class ProxyHandler implements InvocationHandler {
    public final ReflectiveInvoker invoker;
    public final ProxyArgs args;
    public final Runnable callback;

    public ProxyHandler(ReflectiveInvoker invoker, ProxyArgs args, Runnable callback) {
        this.invoker = invoker;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        return ProxyHandler.answer(proxy, method, methodArgs, callback);
    }

    /** Answers the Object methods for the proxy; any other call runs the callback. */
    static Object answer(Object proxy, Method method, Object[] methodArgs, Runnable callback) {
        // Object methods are kept away from the callback, or equals, hashCode and toString on the
        // proxy would fire it.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    // Proxy equality is identity, which agrees with the identity hash code below.
                    return proxy == methodArgs[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    // Only toString reaches this branch, formatted like Object's default as the
                    // class name, '@' and the hex identity hash.
                    return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        if (callback != null) {
            callback.run();
        }
        return null;
    }
}
