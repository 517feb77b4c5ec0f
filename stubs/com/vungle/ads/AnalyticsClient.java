// Stand-in for the Vungle SDK's analytics client (outside code, not served): its step d logs an
// error of a reason with its message and log entry; the stand-in keeps each such line.
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsClient {
    public static final List<String> errors = new ArrayList<>();

    public static void d(Sdk.SDKError.Reason reason, String message, LogEntry logEntry) {
        errors.add(reason + ": " + message);
    }
}
