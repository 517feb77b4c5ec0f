// Stand-in for the Five ad SDK's internal callback com.five_corp.ad.internal.view.b (outside code, not served): one step run when its owner calls it.
package com.five_corp.ad.internal.view;

public interface b {
    void a();
}
