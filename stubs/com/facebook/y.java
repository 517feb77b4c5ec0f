// Stands in for the Facebook SDK's settings holder (short name y, an object whose instance is a): a() is the application context the SDK was started with,
// b() the application id it was started with (set here, else the manifest's com.facebook.sdk.ApplicationId),
// c() the executor of its background work (one thread, in order); b (the field) a lock its callers take.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class y {
    public static volatile Context applicationContext;
    public static volatile String applicationId;
    public static final y a = new y();
    public static final Object b = new Object();

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "facebook-sdk");
        thread.setDaemon(true);
        return thread;
    });

    private y() {
    }

    public static Context a() {
        return applicationContext;
    }

    public static String b() {
        Context context = applicationContext;
        if (applicationId == null && context != null) {
            try {
                android.os.Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    // Keeps the manifest value as it stands; the SDK drops a leading "fb" from it
                    // and throws when the value is a number.
                    applicationId = metaData.getString("com.facebook.sdk.ApplicationId");
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return applicationId;
    }

    public static Executor c() {
        return EXECUTOR;
    }
}
