/*
 * Each proceed call goes straight through to the wrapped callback. The int given to the
 * constructor is not stored anywhere.
 */
package unnamed;

/** Hands a granted request on to the callback it wraps. */
public final class AccessCallbackAdapter implements AccessCallback {
    public final AccessCallback callback;

    public AccessCallbackAdapter(AccessCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void proceed() {
        callback.proceed();
    }
}
