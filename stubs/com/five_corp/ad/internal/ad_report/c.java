// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.ad_report.c (outside code, not served): hears the ad report dialog that opened.
package com.five_corp.ad.internal.ad_report;

import com.five_corp.ad.AdReportDialogActivity;

public interface c {
    void a(AdReportDialogActivity activity);
}
