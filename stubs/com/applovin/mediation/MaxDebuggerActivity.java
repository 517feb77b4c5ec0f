// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

import android.app.Activity;

/** The mediation debugger's screen, which the SDK starts. */
public class MaxDebuggerActivity extends Activity {
}
