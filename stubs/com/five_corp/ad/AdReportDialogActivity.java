// Stand-in for the Five ad SDK's ad report dialog activity (outside code, not served), which the project only passes on.
package com.five_corp.ad;

import android.app.Activity;

public class AdReportDialogActivity extends Activity {
}
