// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public static final int ERROR_CODE_FAILED_TO_LOAD = 1;

    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
