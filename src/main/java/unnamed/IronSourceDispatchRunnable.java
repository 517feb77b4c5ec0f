/*
 * Runnable that stores a source, code and message and, when run, passes all three to B.h if mode
 * is 0, or to B.i for any other mode.
 */
package unnamed;

import com.ironsource.B;

public final class IronSourceDispatchRunnable implements Runnable {
    public final int mode;
    public final B source;
    public final int code;
    public final String message;

    public IronSourceDispatchRunnable(B source, int code, String message, int mode) {
        this.mode = mode;
        this.source = source;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                B.h(this.source, this.code, this.message);
                break;
            default:
                B.i(this.source, this.code, this.message);
                break;
        }
    }
}
