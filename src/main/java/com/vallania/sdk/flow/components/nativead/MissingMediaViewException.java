/*
 * Checked exception with a fixed message for a native ad that is missing its media view.
 */
package com.vallania.sdk.flow.components.nativead;

/** The app gave no media view to show the native ad's media in. */
public class MissingMediaViewException extends Exception {
    public MissingMediaViewException() {
        super("native media view is missing");
    }
}
