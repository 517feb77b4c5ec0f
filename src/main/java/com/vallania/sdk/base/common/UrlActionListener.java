/*
 * Callback for the outcome of handling a click URL; exactly one of its methods is called for each
 * handle call.
 */
package com.vallania.sdk.base.common;

/** The end of handling a click URL. */
public interface UrlActionListener {
    void onSuccess(UrlActionResult result);

    void onFailure(UrlActionResult result);
}
