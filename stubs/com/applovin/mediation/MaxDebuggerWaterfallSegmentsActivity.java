// Stand-in for the AppLovin SDK's debugger screen MaxDebuggerWaterfallSegmentsActivity (outside code, not served): it keeps what
// its set-up handed it.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerWaterfallSegmentsActivity extends Activity {
    public Object adUnit;
    public Object sdk;

    public void setUp(Object adUnit, Object sdk) {
        this.adUnit = adUnit;
        this.sdk = sdk;
    }
}
