/*
 * Wraps the handler in a dynamic proxy that implements only the given interface, so each call on
 * the result goes to handler.invoke. A null handler gives null instead of a proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Turns an invocation handler that WebView hands over into an object of a boundary interface. */
public final class BoundaryInterfaces {
    private BoundaryInterfaces() {}

    public static Object castTo(Class<?> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[] {boundaryInterface}, handler);
    }
}
