/*
 * Builds a periodic work request that runs CTPushAmpWorker, with the repeat interval given in
 * minutes.
 */
package unnamed;

import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpWorker;

import java.util.concurrent.TimeUnit;

public final class PeriodicPushWorkBuilder extends WorkRequestBuilder {

    public PeriodicPushWorkBuilder(long j) {
        super(CTPushAmpWorker.class);
        TimeUnit timeUnit = TimeUnit.MINUTES;
        timeUnit.getClass();
        timeUnit.getClass();
        WorkSpecData spec = this.workSpec;
        long toMillis = timeUnit.toMillis(j);
        spec.getClass();
        String tag = WorkSpecData.TAG;
        long interval = 900000L;
        // Intervals under 900000 ms are raised to 900000 with a logged warning. Example: j = 5
        // gives 300000 ms, replaced by 900000; j = 30 gives 1800000 ms, kept.
        if (toMillis < 900000L) {
            WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        if (toMillis >= 900000L) {
            interval = toMillis;
        }
        spec.intervalDuration = interval;
        if (300000L > interval) {
            WorkLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + toMillis);
        }
        // Flex duration is derived from the fixed 300000 ms and the interval just stored, so the
        // interval has to be set first.
        spec.flexDuration = RangeUtils.clamp(300000L, 300000L, spec.intervalDuration);
    }

    @Override
    public final WorkRequestBase build() {
        // Backoff criteria together with a device-idle constraint, or an expedited spec, are
        // reported through Assertions2.fail and give null instead of a request.
        if (this.backoffCriteriaSet && this.workSpec.constraints.requiresDeviceIdle) {
            Assertions2.fail("Cannot set backoff criteria on an idle mode job");
            return null;
        }
        WorkSpecData spec = this.workSpec;
        if (!spec.expedited) {
            return new PeriodicRequest(this.id, spec, this.tags);
        }
        Assertions2.fail("PeriodicWorkRequests cannot be expedited");
        return null;
    }

    @Override
    public final WorkRequestBuilder getThis() {
        return this;
    }
}
