/*
 * Executor that routes each task by kind: kind 0 wraps it in a RunnableWrapper and hands it to the
 * target Executor, and any other kind posts it unchanged to the target ViewHolder's handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class WrappingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public WrappingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((Executor) this.target).execute(new RunnableWrapper(runnable, 0));
                return;
            default:
                ((ViewHolder) this.target).handler.post(runnable);
                return;
        }
    }
}
