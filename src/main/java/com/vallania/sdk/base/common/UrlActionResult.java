/*
 * An immutable outcome of URL handling. On success finalUrl is the URL that was opened; on failure
 * it is the URL that was passed in.
 */
package com.vallania.sdk.base.common;

/** Which action handled a click URL (or failed last), the URL it opened, and whether one did. */
public class UrlActionResult {
    public final UrlAction action;
    public final String finalUrl;
    public final boolean resolved;

    public UrlActionResult(UrlAction action, String finalUrl, boolean resolved) {
        this.action = action;
        this.finalUrl = finalUrl;
        this.resolved = resolved;
    }

    @Override
    public String toString() {
        return "UrlActionResult{action=" + action + ", finalUrl='" + finalUrl + "', resolved=" + resolved + '}';
    }
}
