// Stand-in for the Five ad SDK's internal view com.five_corp.ad.internal.view.G (outside code, not served): a counts the times its step ran.
package com.five_corp.ad.internal.view;

public class G {
    public int runs;

    public void a() {
        runs++;
    }
}
