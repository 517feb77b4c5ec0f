/*
 * Callback for an inline-install request that returned no page.
 */
package com.vallania.sdk.base.common;

/** The inline-install request gave no page. */
public interface InlineRequestCallback {
    void onInlineRequestFailed();
}
