// Stands in for the Facebook SDK's user settings (short name u0): c says whether the app lets the SDK log
// app events by itself, the manifest's com.facebook.sdk.AutoLogAppEventsEnabled (on unless set to false);
// off while the SDK has no context.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class u0 {
    private u0() {
    }

    public static boolean c() {
        Context context = y.a();
        if (context == null) {
            return false;
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null || metaData.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
