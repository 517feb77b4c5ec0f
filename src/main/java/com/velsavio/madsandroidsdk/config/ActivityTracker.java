/*
 * Receives activity lifecycle callbacks and on each resume logs the activity and hands it to
 * MediationUtils as the current context, so whichever activity resumed most recently is the one
 * later read back through MediationUtils.getContext. Every other callback only checks its
 * arguments and does nothing more.
 */
package com.velsavio.madsandroidsdk.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

        // Calling getClass on a null activity throws NullPointerException, so each callback fails
        // fast on a null argument without doing any other work.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {

        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {

        activity.getClass();

        MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - Top Activity - " + activity);

        // Resume, not create or start, decides the stored context, so an activity that is visible
        // but behind another resumed one is not used.
        MediationUtils.INSTANCE.setContext$MAdsAndroidSdk_release(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        activity.getClass();

        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {

        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

        activity.getClass();
    }
}
