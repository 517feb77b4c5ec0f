// Stands in for CleverTap's push-amplification worker, which the push work builder schedules; the real one
// asks CleverTap's servers for pending pushes, which do not exist here, so a run has nothing to pull and succeeds.
package com.clevertap.android.sdk.pushnotification.amp;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CTPushAmpWorker extends Worker {
    public CTPushAmpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
