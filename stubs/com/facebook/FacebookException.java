// Stands in for the Facebook SDK's FacebookException: the SDK's unchecked error with its message and cause
// (r is the SDK's short name for it, which its helpers throw and its callbacks take).
package com.facebook;

public class FacebookException extends r {
    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
