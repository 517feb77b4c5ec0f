// Stand-in for Amazon's publisher SDK (APS) ad view web bridge (outside code, not served): its posted step a with a
// message, which nothing in the project describes, so it does nothing.
package com.amazon.aps.ads.util.adview;

public class ApsAdViewWebBridge {
    public static void a(ApsAdViewWebBridge bridge, String message) {
    }
}
