/*
 * Undoes a registration when disposed, chosen by kind: kind 0 removes a pending runnable from the
 * handler of a coroutine HandlerContext, and any other kind detaches a listener from the Watcher
 * registered for a path. The watcher branch works under Watcher.LOCK. When the last listener
 * leaves, it also removes the watcher from the shared registry and stops it.
 */
package unnamed;

import android.os.Handler;

import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class DisposableTask implements DisposableHandle {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DisposableTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        switch (this.kind) {
            case 0:
                HandlerContext handlerContext = (HandlerContext) this.target;
                Runnable runnable = (Runnable) this.argument;
                Handler handler = handlerContext.c;
                handler.removeCallbacks(runnable);
                return;
            default:
                String path = (String) this.target;
                PlacementAction listener = (PlacementAction) this.argument;
                synchronized (Watcher.LOCK) {
                    LinkedHashMap linkedHashMap = Watcher.WATCHERS;
                    Watcher watcher = (Watcher) linkedHashMap.get(path);
                    // Disposing twice, or for a path that is no longer watched, finds no watcher
                    // and does nothing.
                    if (watcher == null) {
                        return;
                    }
                    watcher.listeners.remove(listener);
                    if (watcher.listeners.isEmpty()) {
                        linkedHashMap.remove(path);
                        watcher.stopWatching();
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                }
        }
    }
}
