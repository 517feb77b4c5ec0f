// Stand-in for the Facebook SDK's internal app events logger (outside code, not rebuilt here): e logs an event that the SDK
// made itself (from its suggested events); the stand-in keeps the event's name and parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class m {
    /** The events logged so far, each its name and its parameters. */
    public static final List<Object[]> loggedEvents = new ArrayList<>();

    public m(Context context, String applicationId) {
    }

    public void e(String eventName, Bundle parameters) {
        loggedEvents.add(new Object[]{eventName, parameters});
    }
}
