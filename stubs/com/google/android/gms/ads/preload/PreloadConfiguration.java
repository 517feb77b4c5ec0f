// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdRequest;

/** Which ad unit to preload, how many ads to keep ready and the request to load them with. */
public class PreloadConfiguration {
    private final String adUnitId;
    private final int bufferSize;
    private final AdRequest adRequest;

    PreloadConfiguration(String adUnitId, int bufferSize, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        this.bufferSize = bufferSize;
        this.adRequest = adRequest;
    }

    public String getAdUnitId() { return adUnitId; }

    public int getBufferSize() { return bufferSize; }

    public AdRequest getAdRequest() { return adRequest; }

    public static final class Builder {
        private final String adUnitId;
        private int bufferSize = 1;
        private AdRequest adRequest = new AdRequest.Builder().build();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setAdRequest(AdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(adUnitId, bufferSize, adRequest);
        }
    }
}
