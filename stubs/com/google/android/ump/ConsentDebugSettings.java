// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Debug settings: the geography to act as and the test devices. */
public class ConsentDebugSettings {
    final int debugGeography;
    final List<String> testDeviceHashedIds;

    ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public static class Builder {
        private int debugGeography = 0;
        private final List<String> ids = new ArrayList<>();

        /**
         * This stub applies the debug geography on any device, unlike the real platform, which
         * honours it only on test devices.
         */
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            ids.add(hashedDeviceId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography, new ArrayList<>(ids));
        }
    }
}
