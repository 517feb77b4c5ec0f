/*
 * Backs a dynamic proxy: every method call on the proxy picks a Runnable out of the stored
 * arguments according to mode, then hands the call and that Runnable to ProxyHandler.answer.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The listener proxy of a reflective register or query call, in the given mode (0: the argument is
 * the callback; 1: an array of the proxy arguments, then the callback last): a call of the listener
 * runs the callback. DispatchTask names it ListenerInvocationHandler.
 */
public final class ArgsProxyHandler implements InvocationHandler {
    public final Object owner;
    public final Object args;
    public final int mode;

    public ArgsProxyHandler(Object owner, Object args, int mode) {
        this.owner = owner;
        this.args = args;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        Runnable callback;
        // Any mode other than 0 is read as an array. Its last element must be a Runnable or the
        // cast throws ClassCastException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        if (mode == 0) {
            callback = (Runnable) args;
        } else {
            Object[] array = (Object[]) args;
            callback = (Runnable) array[array.length - 1];
        }
        return ProxyHandler.answer(proxy, method, methodArgs, callback);
    }
}
