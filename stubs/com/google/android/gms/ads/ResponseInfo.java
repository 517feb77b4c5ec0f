// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

/** Which adapter answered a request. */
public class ResponseInfo {
    private final String adapterClassName;
    private final AdapterResponseInfo loaded;

    public ResponseInfo(String adapterClassName, AdapterResponseInfo loaded) {
        this.adapterClassName = adapterClassName;
        this.loaded = loaded;
    }

    public String getMediationAdapterClassName() { return adapterClassName; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }

    @Override
    public String toString() {
        // This stub prints plain text, whereas the SDK's ResponseInfo prints its response as a
        // JSON object.
        return "ResponseInfo{adapter=" + adapterClassName + ", " + loaded + "}";
    }
}
