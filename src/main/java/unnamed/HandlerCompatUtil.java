/*
 * createAsync leaves the work to androidx HandlerCompat, which builds an asynchronous Handler on
 * the given looper on every API level.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handlers whose messages are not held back by the looper's sync barriers. */
public final class HandlerCompatUtil {
    private HandlerCompatUtil() {}

    public static Handler createAsync(Looper looper) {
        return androidx.core.os.HandlerCompat.createAsync(looper);
    }
}
