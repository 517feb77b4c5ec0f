// Stand-in for the AppLovin SDK's internal class com.applovin.impl.u2 (outside code, not served):
// its listener a hears which mediated network and ad of the MAX debugger's lists were picked.
package com.applovin.impl;

public class u2 {
    public interface a {
        void a(l2 mediatedNetwork, t2 mediatedAd);
    }
}
