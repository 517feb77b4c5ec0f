/*
 * Success callback that ignores its result and, for every kind value, calls handle() on the
 * owner's handler cast to TaskHandler.
 */
package unnamed;

public final class TaskSuccessListener implements SuccessListener {
    public final int kind;
    public final TaskHost owner;

    public TaskSuccessListener(TaskHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The Void cast accepts only null, so a non-null success value throws ClassCastException.
        Void it = (Void) obj;
        switch (kind) {
            case 0:
                ((TaskHandler) owner.handler).handle();
                break;
            default:
                ((TaskHandler) owner.handler).handle();
                break;
        }
    }
}
