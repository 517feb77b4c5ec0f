/*
 * Callback that receives the final HTTP status and URL after the redirects of a click URL have
 * been followed.
 */
package com.vallania.sdk.base.common;

/** The end of following a click URL's redirects: the last HTTP status and the final URL. */
public interface RedirectListener {
    void onRedirectResolved(int status, String resolvedUrl);
}
