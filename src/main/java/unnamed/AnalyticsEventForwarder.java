/*
 * Forwards analytics events to a subscription. Events whose name is not in the delegate's
 * eventNames are dropped. The rest reach delegate.callback.onMessage with code 2 and a fresh
 * bundle that holds only the event name, so origin, params and timestamp never pass on.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventSubscription delegate;

    public AnalyticsEventForwarder(final EventSubscription delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(final String origin, final String name, final Bundle bundle, final long timestampMillis) {
        final EventSubscription delegate = this.delegate;
        if (!delegate.eventNames.contains(name)) {
            return;
        }
        final Bundle params;
        params = new Bundle();
        final String events = "events";
        final NameMapping nameMapping = AnalyticsConstants.NAME_MAPPING;
        final String mapped;
        mapped = zzjm.zza(name);
        String eventName;
        // When zzjm.zza gives null, the raw name is sent unchanged.
        if ((eventName = mapped) == null) {
            eventName = name;
        }
        params.putString(events, eventName);
        delegate.callback.onMessage(2, params);
    }
}
