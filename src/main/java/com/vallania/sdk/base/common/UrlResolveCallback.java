/*
 * Callback that receives only the final URL of a resolved click, without its status.
 */
package com.vallania.sdk.base.common;

/** The URL that a click ends at. */
public interface UrlResolveCallback {
    void onUrlResolved(String resolvedUrl);
}
