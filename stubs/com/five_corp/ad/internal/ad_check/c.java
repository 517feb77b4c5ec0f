// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.ad_check.c (outside code, not served): hears the ads that a check returned.
package com.five_corp.ad.internal.ad_check;

import java.util.List;

public interface c {
    void a(List ads);
}
