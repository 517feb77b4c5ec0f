/*
 * Forwards the end of an emoji metadata load to callback and then shuts the executor down, whether
 * the load succeeded or failed.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands the end of an emoji metadata load to the callback and then shuts the loading executor
 * down, as no other load uses it.
 */
public final class LoaderCallback extends EmojiCompat.InitCallback {
    public final Assertions callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(Assertions callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onInitialized() {
        try {
            callback.loaded();
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.fail(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
