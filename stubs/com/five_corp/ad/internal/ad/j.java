// Stand-in for the Five ad SDK's internal class com.five_corp.ad.internal.ad.j (outside code, not served): the ad report
// step; nothing in the project describes what it shows in the dialog, so it keeps each dialog it was handed with its list and text.
package com.five_corp.ad.internal.ad;

import com.five_corp.ad.AdReportDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final List<Object> reports = new ArrayList<>();

    public void a(List items, String text, AdReportDialogActivity activity) {
        reports.add(items);
        reports.add(text);
        reports.add(activity);
    }
}
