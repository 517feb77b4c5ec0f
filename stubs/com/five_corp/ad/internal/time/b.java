// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.time.b (outside code, not served): maps an index to a value.
package com.five_corp.ad.internal.time;

public interface b {
    int a(int index);
}
