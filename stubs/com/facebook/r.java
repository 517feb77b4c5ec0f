// Stands in for the Facebook SDK's exception (short name r): what its helpers throw, wrapping the cause.
package com.facebook;

public class r extends RuntimeException {
    public r(Throwable cause) {
        super(cause);
    }

    public r(String message) {
        super(message);
    }
}
