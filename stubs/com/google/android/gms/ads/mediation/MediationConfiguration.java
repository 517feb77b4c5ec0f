// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

/** One ad source's settings that initialize gets: its format and server parameters. */
public class MediationConfiguration {
    private final String format;
    private final Bundle serverParameters;

    public MediationConfiguration(String format, Bundle serverParameters) {
        this.format = format;
        this.serverParameters = serverParameters;
    }

    /**
     * This stub gives the format as a String, where the Google Mobile Ads MediationConfiguration
     * returns an AdFormat value.
     */
    public String getFormat() { return format; }

    public Bundle getServerParameters() { return serverParameters; }
}
