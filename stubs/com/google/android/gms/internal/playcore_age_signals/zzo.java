// Stand-in for the store's age signals service binding (Google Play age signals), which no registry serves.
package com.google.android.gms.internal.playcore_age_signals;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binding to the store's age signals service. This machine has no store service to bind
 * to, so the binding stays unbound and each call fails with "service not available" (-6).
 */
public class zzo {
    private final Context context;

    public zzo(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isBound() {
        return false;
    }

    public void zzt(Object call, TaskCompletionSource<?> source) {
        source.trySetException(new unnamed.AgeApiException(-6));
    }
}
