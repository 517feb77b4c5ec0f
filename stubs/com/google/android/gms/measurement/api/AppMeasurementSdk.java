// Stands in for Google Analytics for Firebase's measurement API: only the event listener that the project implements.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public final class AppMeasurementSdk {
    private AppMeasurementSdk() {
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampMillis);
    }
}
