/*
 * Gives every Application.ActivityLifecycleCallbacks method a body that only rejects null
 * arguments, so subclasses override just the callbacks they need and inherit do-nothing versions
 * of the rest.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityLifecycleAdapter
        implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Calling getClass() on the argument throws NullPointerException when it is null, which
        // enforces the @NotNull contract; otherwise nothing happens.
        activity.getClass();
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity,
                                            @NotNull Bundle bundle) {
        // Both arguments are checked, activity first, so a null bundle fails only after the
        // activity has passed.
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        activity.getClass();
    }
}
