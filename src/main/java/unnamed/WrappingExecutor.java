package unnamed;

import java.util.concurrent.Executor;

/**
 * Kind 0 wraps each task in a RunnableWrapper before handing it to the target Executor. Any other
 * kind posts the task unwrapped to the ViewHolder's handler.
 */
public final class WrappingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public WrappingExecutor(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Executor) obj).execute(new RunnableWrapper(runnable, 0));
                return;
            default:
                ((ViewHolder) obj).handler.post(runnable);
                return;
        }
    }
}
