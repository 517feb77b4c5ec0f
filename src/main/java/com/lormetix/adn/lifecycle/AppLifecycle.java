package com.lormetix.adn.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first started activity) and goes to
 * the background (its last stopped one). Attaching to another application (a new process)
 * starts counting afresh.
 */
public final class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        boolean onForeground();

        boolean onBackground();
    }

    private static final AppLifecycle INSTANCE = new AppLifecycle();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private Application application;

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void attach(Context context) {
        Object app = context.getApplicationContext();
        if (app != application && app instanceof Application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
            started = 0;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // activities started before attach are not counted: a stop at 0 is the app leaving too
        if (started > 0) {
            started--;
        }
        if (started == 0) {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
