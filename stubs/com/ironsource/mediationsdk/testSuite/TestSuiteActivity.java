// Stand-in for the ironSource SDK's test suite screen (outside code, not served): the activity that
// shows the test suite, and h(), its back action, which closes the screen that is showing.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class TestSuiteActivity extends Activity {
    private static WeakReference<TestSuiteActivity> shown = new WeakReference<>(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = new WeakReference<>(this);
    }

    public static void h() {
        TestSuiteActivity activity = shown.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
