// Stands in for the AppLovin SDK's internal time utility w3 (outside code, not served): b turns a millisecond count into seconds,
// c hands back the two millisecond counts it was given.
package com.applovin.impl;

import java.util.concurrent.TimeUnit;

public class w3 {
    public static Object b(Long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static Object c(Long millis, Long more) {
        return java.util.Arrays.asList(millis, more);
    }
}
