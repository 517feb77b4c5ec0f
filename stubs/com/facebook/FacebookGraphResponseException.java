// Stands in for the Facebook SDK's FacebookGraphResponseException: an error that carries the Graph API
// response it came from.
package com.facebook;

public class FacebookGraphResponseException extends FacebookException {
    public final GraphResponse response;

    public FacebookGraphResponseException(GraphResponse response, String message) {
        super(message);
        this.response = response;
    }
}
