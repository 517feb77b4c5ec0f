// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.ad.j (outside code, not served): the ad report
// step; nothing in the project describes what it shows in the dialog, so it does nothing.
package com.five_corp.ad.internal.ad;

import com.five_corp.ad.AdReportDialogActivity;

import java.util.List;

public class j {
    public void a(List items, String text, AdReportDialogActivity activity) {
    }
}
