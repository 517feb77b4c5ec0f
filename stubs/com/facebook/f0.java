// Stand-in for the Facebook SDK's internal app-events logger com.facebook.f0 (an internal class
// of the SDK, not in the served artifact): m logs an event with its parameters, kept in order.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class f0 {
    public final Context context;
    public final List<String> loggedEvents = new ArrayList<>();
    public final List<Bundle> loggedParameters = new ArrayList<>();

    public f0(Context context) {
        this.context = context;
    }

    public void m(Bundle parameters, String eventName) {
        loggedEvents.add(eventName);
        loggedParameters.add(parameters);
    }
}
