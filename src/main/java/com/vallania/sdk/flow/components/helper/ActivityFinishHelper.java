/*
 * Finds the running AdActivity and finishes it without the caller holding a reference to it, by
 * reading the private ActivityThread state through reflection. closeAdActivity walks each record
 * in the mActivities map, reads that record's activity field and finishes the first AdActivity it
 * finds. Any reflection, lookup or cast failure is caught and only logged, so callers never see an
 * exception.
 */
package com.vallania.sdk.flow.components.helper;

import android.app.Activity;
import android.util.ArrayMap;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.components.AdActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finishes the running AdActivity, found through the activity records of ActivityThread via reflection.
 */
public abstract class ActivityFinishHelper {
    public static void closeAdActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activitiesObj = activitiesField.get(currentActivityThread);
            // The map is used only when it is an ArrayMap. Any other type makes the method return
            // quietly, with nothing logged.
            if (activitiesObj instanceof ArrayMap) {
                ArrayMap<?, ?> activities = (ArrayMap<?, ?>) activitiesObj;
                for (Object activityRecord : activities.values()) {
                    Class<?> activityRecordClass = activityRecord.getClass();
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    // The class-name check and the instanceof check must both pass. The loop stops
                    // at the first match even when that activity is already finishing, so each
                    // call finishes at most one activity.
                    if (activity != null && activity.getClass().getName().contains("AdActivity") && activity instanceof AdActivity) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ActivityFinishHelper] Close activity by reflection");
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [ActivityFinishHelper] finishAdActivity Failed: ", e));
        }
    }


}
