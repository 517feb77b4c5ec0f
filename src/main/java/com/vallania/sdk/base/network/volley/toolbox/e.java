/*
 * Builds a new formatter on each call, since SimpleDateFormat can't be shared across threads;
 * Locale.US keeps day and month names in English whatever the device language is.
 */
package com.vallania.sdk.base.network.volley.toolbox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formats a time as an HTTP date (RFC 1123, GMT). */
public final class e {
    private e() {
    }

    public static String a(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
