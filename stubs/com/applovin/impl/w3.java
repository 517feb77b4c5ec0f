// Stands in for the AppLovin SDK's internal time helper w3 (outside code, not served): b turns a millisecond count into seconds.
package com.applovin.impl;

import java.util.concurrent.TimeUnit;

public class w3 {
    public static Object b(Long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
