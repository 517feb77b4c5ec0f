/*
 * Returns whatever MainHandler.get returns; this class keeps no handler of its own.
 */
package unnamed;

import android.os.Handler;

import com.lormetix.adn.thread.MainHandler;

/**
 * The handler on the main thread's looper, made on first use and shared from then on.
 */
public final class MainHandlerProvider {
    private MainHandlerProvider() {
    }

    public static Handler getHandler() {
        return MainHandler.get();
    }
}
