package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The listener proxy of a reflective register call that keeps its arguments in an array, in the
 * given mode (1: the proxy arguments, then the callback last): a call of the listener runs the
 * callback.
 */
public final class ArgsProxyHandler implements InvocationHandler {
    public final Object owner;
    public final Object[] args;
    public final int mode;

    public ArgsProxyHandler(Object owner, Object[] args, int mode) {
        this.owner = owner;
        this.args = args;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        return ProxyHandler.answer(proxy, method, methodArgs, (Runnable) args[args.length - 1]);
    }
}
