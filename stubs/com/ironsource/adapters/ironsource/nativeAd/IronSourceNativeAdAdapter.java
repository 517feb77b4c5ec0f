// Stand-in for the IronSource SDK's native ad adapter (outside code, not served): its posted step a, which
// nothing in the project describes, does nothing.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String text) {
    }
}
