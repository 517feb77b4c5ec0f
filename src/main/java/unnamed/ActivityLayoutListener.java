/*
 * Forwards each global layout pass of a view tree to a DeferredTask tagged 27. The task runs at
 * once when the caller is already on the main thread and is otherwise posted to a Handler bound to
 * the main looper. The activity is held only through a WeakReference, so this listener does not by
 * itself keep it reachable. Both entry points do nothing when this instance is listed in
 * InstrumentationRegistry.crashingObjects, and they pass any throwable to
 * InstrumentationRegistry.handleThrowable instead of letting it escape.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap registry = new HashMap<>();
    public final AtomicBoolean attached;
    public final WeakReference activityRef;
    public final Handler handler;

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    /**
     * Compares the current thread with the main looper's thread, so the task never waits for a
     * handler turn when no thread hop is needed.
     */
    public final void runOnMainThread() {
        if (InstrumentationRegistry.crashingObjects.contains(this)) {
            return;
        }
        try {
            DeferredTask runnable = new DeferredTask(this, 27);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                this.handler.post(runnable);
            }
        } catch (Throwable th) {
            InstrumentationRegistry.handleThrowable(this, th);
        }
    }

    @Override
    public final void onGlobalLayout() {
        // The same crashingObjects check runs here and again inside runOnMainThread, so a listed
        // instance does nothing from either entry point.
        if (!InstrumentationRegistry.crashingObjects.contains(this)) {
            try {
                runOnMainThread();
            } catch (Throwable th) {
                InstrumentationRegistry.handleThrowable(this, th);
            }
        }
    }
}
