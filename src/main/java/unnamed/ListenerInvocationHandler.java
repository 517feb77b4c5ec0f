package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The listener proxy of a reflective query call: a call of the listener runs the callback. In mode 0 the
 * argument is the callback itself; in mode 1 it is an array whose last element is the callback.
 */
public final class ListenerInvocationHandler implements InvocationHandler {
    public final Object owner;
    public final Object argument;
    public final int mode;

    public ListenerInvocationHandler(Object owner, Object argument, int mode) {
        this.owner = owner;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        Runnable callback;
        if (mode == 0) {
            callback = (Runnable) argument;
        } else {
            Object[] args = (Object[]) argument;
            callback = (Runnable) args[args.length - 1];
        }
        return ProxyHandler.answer(proxy, method, methodArgs, callback);
    }
}
