// Stands in for the Facebook SDK's FacebookRequestError under its short field names: d is the error code
// of a failed Graph API request.
package com.facebook;

public final class FacebookRequestError {
    public final int d;
    public final String message;

    public FacebookRequestError(int code, String message) {
        this.d = code;
        this.message = message;
    }
}
