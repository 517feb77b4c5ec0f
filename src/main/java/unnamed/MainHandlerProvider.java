package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler on the main thread's looper, made on first use and shared from then on.
 */
public final class MainHandlerProvider {
    private static Handler handler;

    private MainHandlerProvider() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
