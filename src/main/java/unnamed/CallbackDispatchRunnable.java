/*
 * Runnable that stores one of three deferred actions as a kind code, a payload object and an int
 * argument, and carries it out in run. Kind 0 passes the argument to a holder's int callback. Kind
 * 1 tells a list of init callbacks about success or failure. Any other kind calls
 * smoothScrollToPosition with the argument on a field of the payload.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int argument;

    /**
     * Always builds a kind 1 action. The list is copied, so later changes by the caller do not
     * change which callbacks run. The throwable is not stored.
     */
    public CallbackDispatchRunnable(List initCallbacks, int argument, Throwable throwable) {
        this.kind = 1;
        ArgChecks.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        this.payload = new ArrayList(initCallbacks);
        this.argument = argument;
    }

    public CallbackDispatchRunnable(Object owner, int argument, int kind) {
        this.kind = kind;
        this.payload = owner;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int size = this.argument;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                CallbackHolder holder = (CallbackHolder)obj;
                IntCallback callback = (IntCallback) holder.callback;
                // The holder's callback may be null, and then nothing is called.
                if (callback != null) {
                    callback.call(size);
                }
                break;
            case 1:
                ArrayList transitionListeners = (ArrayList)obj;
                int i = 0;
                int size2 = transitionListeners.size();
                // Argument 1 means success and calls onInitialized on every listener. Any other
                // value calls onFailed on every listener instead.
                if (size != 1) {
                    while (i < size2) {
                        ((InitCallback)transitionListeners.get(i)).onFailed();
                        ++i;
                    }
                } else {
                    while (i < size2) {
                        ((InitCallback)transitionListeners.get(i)).onInitialized();
                        ++i;
                    }
                }
                break;
            default:
                ((com.google.android.material.datepicker.f)obj).i_2.smoothScrollToPosition(size);
        }
    }
}
