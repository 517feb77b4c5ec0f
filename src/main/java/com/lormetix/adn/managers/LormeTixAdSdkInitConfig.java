/*
 * Carries the context and app id that init reads. The constructor is package-private, so code
 * outside this package must go through Builder.
 */
package com.lormetix.adn.managers;

import android.content.Context;

public class LormeTixAdSdkInitConfig {
    public final Context context;
    public final String appId;

    LormeTixAdSdkInitConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        Context context;
        String appId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Fields never set stay null and build does no checking; init calls getContext on the
         * result without a null check.
         */
        public LormeTixAdSdkInitConfig build() {
            return new LormeTixAdSdkInitConfig(this);
        }
    }
}
