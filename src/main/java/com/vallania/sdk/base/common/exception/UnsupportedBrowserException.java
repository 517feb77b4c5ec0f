/*
 * Checked exception that signals no app can open a URL; it carries only a message.
 */
package com.vallania.sdk.base.common.exception;

/** No app on the device can open the URL. */
public class UnsupportedBrowserException extends Exception {
    public UnsupportedBrowserException(String message) {
        super(message);
    }
}
