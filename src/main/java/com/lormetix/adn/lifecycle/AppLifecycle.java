/*
 * A process-wide singleton counts started activities: the first start fires onForeground on every
 * listener, and a stop that leaves the count at zero fires onBackground, while resumes and stops
 * keep top current. Nothing is reported until attach registers the callbacks with the Application;
 * attach also seeds top and the count from an activity that reflection finds already resumed.
 * Listeners sit in a copy-on-write list, so one can be added while a callback loop runs.
 */
package com.lormetix.adn.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first started activity) and goes to
 * the background (its last stopped one), and keeps the activity on top (the last resumed one,
 * until it stops). Attaching to another application (a new process) starts counting afresh.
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
    /**
     * volatile, so a reader on another thread sees the latest activity the callbacks wrote.
     */
    private volatile Activity top;

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // A listener already present by equals is not added again, so each event reaches it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The activity on screen, or null when none is. */
    public Activity getTopActivity() {
        return top;
    }

    public synchronized void attach(Context context) {
        Object app = context.getApplicationContext();
        // The same application again does nothing, while a different one registers this object and
        // resets the count.
        if (app != application && app instanceof Application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
            top = resumedActivity();
            // Seeding 1 for a found activity makes its later stop read as the app going to the
            // background.
            started = top == null ? 0 : 1;
        }
    }

    /**
     * The activity that was already resumed when the SDK attached, as the app's activity thread
     * records it (the SDK often starts after the game's activity has come up), or null.
     */
    private static Activity resumedActivity() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Field records = thread.getDeclaredField("mActivities");
            records.setAccessible(true);
            // Takes the first record whose paused flag is false; a missing field or failed call
            // lands in the catch and gives null.
            for (Object record : ((Map<?, ?>) records.get(thread.getMethod("currentActivityThread").invoke(null))).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                Field activity = record.getClass().getDeclaredField("activity");
                paused.setAccessible(true);
                activity.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    return (Activity) activity.get(record);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not known until an activity resumes
        }
        return null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 notifies, so a second activity starting (1 to 2) stays silent.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared only when the stopping activity is the recorded one, so a newer resumed activity
        // stays.
        if (top == activity) {
            top = null;
        }
        // activities started before attach and not found resumed are not counted: a stop at 0 is the app leaving too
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
        // Every resume overwrites top, so the most recently resumed activity wins.
        top = activity;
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
