/*
 * current is a public static field that anyone may replace, and currentActivity reads through it.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The messaging SDK's hold on the activity in front, kept weakly so that a closed activity is
 * not held on to. Nothing sets it yet: the review flow's launch waits for the messaging SDK's
 * lifecycle callbacks.
 */
public final class ActivityTracker {
    public static WeakReference<Activity> current;

    public static Activity currentActivity() {
        // Null when no reference was ever stored, or when the activity behind it has been garbage
        // collected.
        return current == null ? null : current.get();
    }
}
