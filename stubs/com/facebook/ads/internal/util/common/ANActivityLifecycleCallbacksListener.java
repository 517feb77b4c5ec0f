// Stands in for Meta Audience Network's activity tracker: registers once for the application's activity callbacks.
package com.facebook.ads.internal.util.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Registers one shared instance with the application, the first time only, and keeps the last
 * resumed activity, clearing it when that activity is destroyed; the other callbacks do nothing.
 */
public final class ANActivityLifecycleCallbacksListener implements Application.ActivityLifecycleCallbacks {
    private static ANActivityLifecycleCallbacksListener registered;
    public Activity currentActivity;

    public static synchronized void registerActivityCallbacks(Context context) {
        if (registered == null) {
            registered = new ANActivityLifecycleCallbacksListener();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(registered);
        }
    }

    public static synchronized ANActivityLifecycleCallbacksListener getRegistered() {
        return registered;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
